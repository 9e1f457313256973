// Stand-in for the image loader that the list rows call: it hands on to Glide 3.7.0, which loads
// the file's picture (a video's frame) into the view.
package com.a.a;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class d_2 {
    private final RequestManager requestManager;
    private DrawableTypeRequest<Uri> request;

    private d_2(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static d_2 c(Context context) {
        return new d_2(Glide.with(context));
    }

    public static d_2 a(Fragment fragment) {
        return new d_2(Glide.with(fragment));
    }

    public d_2 b(Uri uri) {
        request = requestManager.load(uri);
        return this;
    }

    public void a(ImageView imageView) {
        request.into(imageView);
    }
}
