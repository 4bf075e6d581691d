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
 * Lint expects fragments to have a no-argument constructor, but this one takes the image id, so
 * the check is silenced.
 */
@SuppressLint("ValidFragment")
public final class TestFragment extends Fragment {
    int imageResourceId;
    
    public TestFragment (int image_id){
    	imageResourceId = image_id;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
