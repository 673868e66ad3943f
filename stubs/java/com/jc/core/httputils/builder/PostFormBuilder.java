// A stand-in for the maker's com.jc.core.httputils (the okhttputils-style API over OkHttp 3),
// written from this app's callers.
package com.jc.core.httputils.builder;

import com.jc.core.httputils.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST form; with files it is sent as multipart/form-data. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<String[]> fileNames = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    /** Adds each file under the same form key, named by its map key. */
    public PostFormBuilder files(String key, Map<String, File> files) {
        for (Map.Entry<String, File> entry : files.entrySet()) {
            this.fileNames.add(new String[]{key, entry.getKey()});
            this.files.add(entry.getValue());
        }
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (int i = 0; i < files.size(); i++) {
                String name = fileNames.get(i)[1];
                String type = URLConnection.getFileNameMap().getContentTypeFor(name);
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(fileNames.get(i)[0], name, RequestBody.create(mediaType, files.get(i)));
            }
            body = multipart.build();
        }
        Request request = new Request.Builder().url(url).tag(tag).post(body).build();
        return new RequestCall(request);
    }
}
