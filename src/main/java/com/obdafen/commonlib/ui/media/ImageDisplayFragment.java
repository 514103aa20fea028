/*
 * Shows one full-screen zoomable image inside a pager page and closes the host activity when that
 * image is tapped. A caller builds it through the static factory, which packs a display type, a
 * URL and a Uri into the arguments Bundle. When the view is set up, initView reads those arguments
 * back and picks either a Glide load of the URL or a MediaStore decode of the Uri.
 */
package com.obdafen.commonlib.ui.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.obdafen.commonlib.R;
import com.obdafen.commonlib.base.BaseFuncFragment;

import java.io.IOException;

public class ImageDisplayFragment extends BaseFuncFragment implements View.OnClickListener {
    private PhotoView photoView;
    private String imageUrl;
    private int displayType;
    private Uri imageUri;

    /**
     * Attaches the Bundle unchanged. The keys must already be the ones initView reads, so other
     * callers normally go through the three-argument overload.
     */
    public static ImageDisplayFragment newInstance(Bundle bundle) {
        ImageDisplayFragment imageDisplayFragment = new ImageDisplayFragment();
        imageDisplayFragment.setArguments(bundle);
        return imageDisplayFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_iv_display;
    }

    @Override
    public void onClick(View v) {
        // Tapping the image ends the whole host activity rather than just this page. If the
        // fragment is detached and has no activity, the tap is ignored.
        final int id = v.getId();
        if(id == R.id.img_iv) {
            if(getActivity() == null) {
                return;
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * These keys must match the ones read in initView. displayType 1 loads url with Glide and
     * 2 decodes uri through MediaStore. Any other value leaves the view empty.
     */
    public static ImageDisplayFragment newInstance(int displayType, String url, Uri uri) {
        Bundle args = new Bundle();
        args.putString("send_intent_key01", url);
        args.putInt("send_intent_key02", displayType);
        args.putParcelable("send_intent_key03", uri);
        ImageDisplayFragment fragment = newInstance(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        photoView = rootView.findViewById(R.id.img_iv);
        photoView.setOnClickListener(this);

        final Bundle arguments = getArguments();
        imageUrl = arguments.getString("send_intent_key01");
        displayType = arguments.getInt("send_intent_key02");
        imageUri = arguments.getParcelable("send_intent_key03");
        // Type 2 decodes the whole bitmap on the calling thread. An IOException is only printed,
        // and the view stays empty.
        if(displayType == 2) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), imageUri);
                photoView.setImageBitmap(bitmap);
            } catch(IOException e) {
                e.printStackTrace();
            }
        } else if(displayType == 1) {
            // Glide.with(this) ties the request to this fragment's lifecycle, so the load stops
            // when the fragment goes away.
            Glide.with(this).load(imageUrl).into(photoView);
        }
    }

    /**
     * Nothing is loaded here; all content comes from the arguments in initView.
     */
    @Override
    protected void initData() {

    }
}
