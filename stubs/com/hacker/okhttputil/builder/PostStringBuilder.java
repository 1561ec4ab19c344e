// Stand-in for the okhttputil string POST builder: posts its content as JSON.
package com.hacker.okhttputil.builder;

import com.hacker.okhttputil.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private String content;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        return build("POST", RequestBody.create(JSON, content == null ? "" : content));
    }
}
