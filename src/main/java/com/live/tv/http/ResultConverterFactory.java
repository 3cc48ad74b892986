package com.live.tv.http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Lets the next converter (Gson) parse each reply, then turns an HttpResult whose code is not 1
 * into an ApiException carrying the server's msg, so it reaches the presenter's onError.
 */
public class ResultConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, Object> next = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                Object result = next.convert(value);
                if (result instanceof HttpResult && ((HttpResult<?>) result).getCode() != 1) {
                    throw new ApiException(((HttpResult<?>) result).getMsg());
                }
                return result;
            }
        };
    }
}
