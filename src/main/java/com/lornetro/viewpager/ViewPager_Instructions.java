/*
 * Shows a fullscreen tutorial of seven image pages with Prev, Next and Skip controls whose
 * visibility and label follow the page shown. onCreate builds the adapter, attaches the pager to a
 * circle indicator and registers a page-change listener on the indicator. The button handlers move
 * the pager one step and update the controls from their own Count. A page change made by a button
 * also reaches onPageSelected, so both paths set the controls.
 */
package com.lornetro.viewpager;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lornetro.learnayatulkursi.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ViewPager_Instructions extends BaseSampleActivity {
	Typeface tf;
	TextView Next_Btn;
	TextView Prev_Btn;
	TextView Skip_Btn;
	TextView header;
	int Count = 0;
	Context context = this;
	

   

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Window features must be requested before setContentView, so this and the fullscreen flag
    	// come first.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_viewpager);

        mAdapter = new TestFragmentAdapter(this,getSupportFragmentManager());

        mPager = (ViewPager)findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);

        mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

        	@Override
        	public void onPageScrollStateChanged(int state) {
        		
        		
        	}

  		@Override
  		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  			
  		}

  		@Override
  		public void onPageSelected(int position) {
  			// Position 6 is the last of the seven pages: Skip becomes Finish and Next is hidden,
  			// while the first page only hides Prev.
  			if(position==6){
  				Skip_Btn.setText("Finish");
  				Prev_Btn.setVisibility(View.VISIBLE);
  				Prev_Btn.setVisibility(View.VISIBLE);
  				Next_Btn.setVisibility(View.GONE);
  			}
  			else if(position==0){
  				Prev_Btn.setVisibility(View.GONE);
  			}
  			else{
  				Prev_Btn.setVisibility(View.VISIBLE);
  				Next_Btn.setVisibility(View.VISIBLE);
  				Skip_Btn.setText("Skip");
  			}
  		   	
  		}
        	
        });
        
        tf = Typeface.createFromAsset(context.getAssets(), "EraserDust.ttf");
        
        // These lookups run after the listener is registered, which works because the listener
        // reads the fields only when a page is selected.
        Next_Btn=(TextView) findViewById(R.id.textViewNext);
        Prev_Btn=(TextView) findViewById(R.id.textViewPrev);
        Skip_Btn=(TextView) findViewById(R.id.textViewSkip);
        header = (TextView) findViewById(R.id.Header_TextView_VP);
        header.setTypeface(tf);
        
        
        
        
        //HIDE Back btn 
        Prev_Btn.setVisibility(View.GONE);
        
    }
    
    public void openSkip(View v){
    	finish();
    }
    
    public void openPrev(View v){
    	// Count changes only here and in openNext, not when the user swipes.
    	Count--;
    	mPager.setCurrentItem(getItem(-1), true);
    }
    
    public void openNext(View v){
    	Count++;
    	mPager.setCurrentItem(getItem(+1), true);
    }
    
    private int getItem(int i) {
    	
    	if(Count==6){
			Skip_Btn.setText("Finish");
			Prev_Btn.setVisibility(View.VISIBLE);
			Prev_Btn.setVisibility(View.VISIBLE);
			Next_Btn.setVisibility(View.GONE);
		}
    	else if(Count==0){
			Prev_Btn.setVisibility(View.GONE);
		}
    	else{
    		Prev_Btn.setVisibility(View.VISIBLE);
			Next_Btn.setVisibility(View.VISIBLE);
			Skip_Btn.setText("Skip");
    	}
    	
        // The target is relative to the pager's actual page, e.g. current page 2 with i = +1 gives
        // 3.
        return mPager.getCurrentItem() + i;
    }
    
}
