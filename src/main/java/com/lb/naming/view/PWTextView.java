/*
 * Draws a name as a vertical column of dark red characters, with a translucent black pinyin label
 * above each one. setName loads the characters, their pinyin and their wuxing in
 * surname-then-given-name order. onDraw derives a text size from the view size and the character
 * count, picks one vertical slot per character for names of one to five characters, and draws each
 * character's pinyin (when enabled) and glyph using SYTextView's shared typeface.
 */
package com.lb.naming.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lb.naming.bean.MingZi;
import com.lb.naming.bean.Zi;

import java.util.ArrayList;
import java.util.List;

public class PWTextView extends View {
    private String[] nayin;
    private String[] ganShen;
    private String[] cangGan;
    private String[] qianZao;
    private Context mContext;

    public PWTextView(Context context) {
        super(context);
        mContext=context;
    }

    public PWTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }

    public PWTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
    }
    int index=0;
    private int width;
    private int height;

    /**
     * This default is shown until setName is called. Drawing happens only when PY matches name's
     * length; the first draw of the default fills in its pinyin and draws again.
     */
    private String name="顾梓桓";
    /**
     * Pinyin strings indexed in step with the characters of name; a size mismatch makes onDraw
     * skip drawing.
     */
    List<String> PY=new ArrayList<>();
    List<String> WX=new ArrayList<>();

    /**
     * Lays out and draws the column on each pass; only the left and bottom padding are subtracted,
     * so slot positions count from the top edge.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int left = getPaddingLeft();
        width = getWidth()-left;
        height=getHeight()-getPaddingBottom();
        int[] start = new int[5];
        int textSize = 0;
        // Small widths switch to width-based sizing; for example, width 50, height 400 and two
        // characters fail 50 > 200, giving textSize = 50*28/46 = 30.
        if (width>height/name.length()){
            textSize=height/(name.length()*2);
        }else {
            textSize=width*28/46;
        }

        int peWidth=textSize*2;

        int pySize=textSize*10/28;

        // Two characters take the centres of the top and bottom halves, so at height 400 they sit
        // at 100 and 300.
        switch (name.length()){
            // With five characters, the ends are inset by half a peWidth and the others are spaced
            // evenly towards the middle.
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
        // The leading ff makes the characters fully opaque, while 0x4d on the pinyin paint leaves
        // it at about 30% opacity.
        p.setColor(0xffbd546a);
        p.setTextSize(textSize);//确定汉字的大小
        p.setAntiAlias(true);//抗锯齿
        p.setTypeface(SYTextView.getTypeface(mContext));

        Paint py = new Paint();
        py.setColor(0x4d000000);
        py.setTextSize(pySize);//确定拼音的大小
        py.setAntiAlias(true);//抗锯齿
        py.setTypeface(SYTextView.getTypeface(mContext));

        Paint wx = new Paint();
        wx.setColor(0x4d000000);
        wx.setTextSize(pySize);//确定拼音的大小
        wx.setAntiAlias(true);//抗锯齿
        wx.setTypeface(SYTextView.getTypeface(mContext));


        if (PY.size()==name.length()){
            for (int i2 = 0; i2 < name.length(); i2++) {
                // Disabling the view hides the pinyin but still draws the characters.
                if (isEnabled()){
                    if(name.length()<=3){
                        // Quarter-pySize-per-letter offset approximates centring the pinyin over a
                        // character textSize wide; its baseline is half a textSize above the slot
                        // centre, and the character's baseline is half a textSize below.
                        canvas.drawText(PY.get(i2), left + textSize / 2 - PY.get(i2).length() * pySize / 4, start[i2] - textSize / 2, py);
                    }else {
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
     * Each Zi contributes one entry to PY and WX and its name to name, so the two stay aligned
     * only when every name is a single character; the caller has to trigger a redraw afterwards.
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
