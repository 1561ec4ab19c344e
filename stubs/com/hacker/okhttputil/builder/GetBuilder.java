// Stand-in for the okhttputil GET builder.
package com.hacker.okhttputil.builder;

import com.hacker.okhttputil.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        return build("GET", null);
    }
}
