/*
 * Builds ready-made view animations: an endless swinging rotation, and two scale animations that
 * shrink a view to half size about its centre and then grow it back. Each call returns a new
 * Animation for the caller to start on a view. The Context argument is used only to load the
 * platform decelerate interpolator.
 */
package com.lb.naming.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

public class AnimUtil {

    /**
     * 抖动动画
     * */
    public static Animation shakeAnimation(int counts){

        // The pivot is the horizontal centre of the bottom edge, so the view swings like a
        // pendulum hinged at its base.
        Animation rotateAnimation = new RotateAnimation(0,15, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,1.0f);
        // CycleInterpolator maps progress t to sin(2π·counts·t), which also goes negative, so the
        // view tilts both ways between -15 and +15 degrees. For example, counts 40 over the 20000
        // ms run gives one full swing every 500 ms.
        rotateAnimation.setInterpolator(new CycleInterpolator(counts));
        // The animation repeats forever, so the caller must cancel or clear it to stop the
        // shaking.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(20000);
        return rotateAnimation;
    }

    /**
     * 生成编号图片缩放动画
     * */
    public static Animation scalePictureFormCode(Context context){
        AnimationSet scaleAnimationSet = new AnimationSet(true);
        // Scales both axes from 1 to 0.5 around the view centre.
        ScaleAnimation scaleAnimation= new ScaleAnimation(1,0.5f,1,0.5f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        // Infinite repeats in REVERSE mode make each 1000 ms leg alternate between shrinking and
        // growing, so the view pulses without end.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setInterpolator(context, android.R.anim.decelerate_interpolator);
        scaleAnimationSet.addAnimation(scaleAnimation);
        return scaleAnimationSet;
    }
    public static Animation scaleOnce(Context context){
        AnimationSet scaleAnimationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation= new ScaleAnimation(1,0.5f,1,0.5f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(300);
        // One repeat in REVERSE mode plays a shrink and then a grow back, two 300 ms legs for 600
        // ms in total, ending at full size.
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setInterpolator(context, android.R.anim.decelerate_interpolator);
        scaleAnimationSet.addAnimation(scaleAnimation);
        return scaleAnimationSet;
    }
}
