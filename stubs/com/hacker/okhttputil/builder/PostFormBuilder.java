// Stand-in for the okhttputil form POST builder (the callers send no fields: an empty form body).
package com.hacker.okhttputil.builder;

import com.hacker.okhttputil.request.RequestCall;

import okhttp3.FormBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    @Override
    public RequestCall build() {
        return build("POST", new FormBody.Builder().build());
    }
}
