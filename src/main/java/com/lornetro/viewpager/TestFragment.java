package com.lornetro.viewpager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Lint warns on a fragment constructor with arguments, so the check is silenced. The fragment
 * manager recreates the fragment through the no-argument constructor, and the image id comes back
 * from the saved state.
 */
@SuppressLint("ValidFragment")
public final class TestFragment extends Fragment {
    private static final String IMAGE_ID = "imageResourceId";
    int imageResourceId;
    
    public TestFragment() {
    }
    
    public TestFragment (int image_id){
    	imageResourceId = image_id;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imageResourceId = savedInstanceState.getInt(IMAGE_ID);
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(IMAGE_ID, imageResourceId);
    }
  
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
           
           // The image sits alone in a centred LinearLayout built in code, with no layout resource
           // inflated.
           ImageView image = new ImageView(getActivity());
           image.setImageResource(imageResourceId);
           
   
            
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setLayoutParams(new ViewGroup.LayoutParams(0,0));
            layout.setGravity(Gravity.CENTER);
            layout.addView(image);
            
            return layout;
       
    }
}
