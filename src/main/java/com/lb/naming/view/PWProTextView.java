/*
 * Draws a name as a vertical column of white characters, each with a faint pinyin label above it.
 * setName replaces the characters and fills the pinyin and wuxing lists in matching order, and
 * onDraw sizes the text from the view's height, width and character count. It then places up to
 * five characters at fixed vertical slots and draws them with the typeface that SYTextView
 * supplies.
 */
package com.lb.naming.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lb.naming.bean.MingZi;
import com.lb.naming.bean.Zi;

import java.util.ArrayList;
import java.util.List;

public class PWProTextView extends View {
    private String[] nayin;
    private String[] ganShen;
    private String[] cangGan;
    private String[] qianZao;
    private Context mContext;

    public PWProTextView(Context context) {
        super(context);
        mContext=context;
    }

    public PWProTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }

    public PWProTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
    }
    int index=0;
    private int width;
    private int height;

    /**
     * This is the default shown until setName is called. PY must hold exactly one entry per
     * character of name, or nothing is drawn; the first draw of the default fills in its pinyin
     * and draws again.
     */
    private String name="顾梓桓";
    List<String> PY=new ArrayList<>();
    List<String> WX=new ArrayList<>();

    /**
     * Paints each character of name around its vertical slot in start, with its pinyin above it
     * when the view is enabled; a name longer than five characters draws nothing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int left = getPaddingLeft();
        width = getWidth()-left;
        height=getHeight()-getPaddingBottom();

        int[] start = new int[5];
        int textSize = 0;
        // Uses half the per-character height when the width allows it, and otherwise scales from
        // the width; for example, height 600, width 300 and three characters give 300 > 200, so
        // textSize = 600/6 = 100.
        if (width>height/name.length()){
            textSize=height/(name.length()*2);
        }else {
            textSize=width*28/46;
        }

        int peWidth=textSize*2;

        // Pinyin is 10/28 of the character size, so a textSize of 100 gives 35.
        int pySize=textSize*10/28;

        // start[i] is the vertical centre of character i; with three characters, height 600 and
        // textSize 100, peWidth is 200 and the centres are 100, 300 and 500.
        switch (name.length()){
            // With five characters, the first and last sit half a peWidth from the ends and the
            // third sits in the middle, with the second and fourth halfway between.
            case 5:
                start[0]=peWidth/2;
                start[2]=height/2;
                start[1]=(start[0]+start[2])/2;
                start[4]=height-peWidth/2;
                start[3]=(start[4]+start[2])/2;
                break;
            case 4:
                start[0]=height/8;
                start[1]=height*3/8;
                start[2]=height*5/8;
                start[3]=height*7/8;
                break;
            case 3:
                start[0]=peWidth/2;
                start[1]=height/2;
                start[2]=height-peWidth/2;
                break;
            case 2:
                start[0]=height/4;
                start[1]=height*3/4;
                break;
            case 1:
                start[0]=height/2;
                break;
            default:
                return;
        }

        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setTextSize(textSize);//确定汉字的大小
        p.setAntiAlias(true);//抗锯齿
        p.setTypeface(SYTextView.getTypeface(mContext));



        Paint py = new Paint();
        py.setColor(0x4dffffff);
        py.setTextSize(pySize);//确定拼音的大小
        py.setAntiAlias(true);//抗锯齿
        py.setTypeface(SYTextView.getTypeface(mContext));

        Paint wx = new Paint();
        wx.setColor(0x4dffffff);
        wx.setTextSize(pySize);//确定拼音的大小
        wx.setAntiAlias(true);//抗锯齿
        wx.setTypeface(SYTextView.getTypeface(mContext));


        // Indexing PY and name by i2 relies on the two being parallel and equal in length.
        if (PY.size()==name.length()){
            for (int i2 = 0; i2 < name.length(); i2++) {
                if (isEnabled()){
                    if(name.length()<=3){
                        // The x offset roughly centres the pinyin by allowing a quarter of pySize
                        // per letter, so "huán" at pySize 35 starts 50 - 35 = 15 px right of left;
                        // its baseline is half a textSize above the centre.
                        canvas.drawText(PY.get(i2), left + textSize / 2 - PY.get(i2).length() * pySize / 4, start[i2] - textSize / 2, py);
                    }else {
                        // Names of four or five characters shift both pinyin and characters 10 px
                        // to the right.
                        canvas.drawText(PY.get(i2), left + textSize / 2 - PY.get(i2).length() * pySize / 4+10, start[i2] - textSize / 2, py);
                    }
                }
                if(name.length()<=3){
                    canvas.drawText(name.substring(i2, i2 + 1), left + 1, start[i2] + textSize / 2, p);
                }else {
                    canvas.drawText(name.substring(i2, i2 + 1), left + 1 + 10, start[i2] + textSize / 2, p);
                }

            }
        }else {
            PY.add("gù");
            PY.add("zǐ");
            PY.add("huán");
            invalidate();
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rebuilds name, PY and WX from the surname characters followed by the given-name characters;
     * each Zi must give exactly one character so that PY stays the same length as name, and no
     * redraw is requested here.
     */
    public void setName(List<Zi> zis, MingZi mingZi) {
        name="";
        PY.clear();
        WX.clear();
        for (int i = 0; i < zis.size(); i++) {
            name=name+zis.get(i).getName();
            PY.add(zis.get(i).getPinYin());
            WX.add(zis.get(i).getWuXing());
        }
        for (int i = 0; i < mingZi.getZis().size(); i++) {
            name=name+mingZi.getZis().get(i).getName();
            PY.add(mingZi.getZis().get(i).getPinYin());
            WX.add(mingZi.getZis().get(i).getWuXing());
        }
    }
}
