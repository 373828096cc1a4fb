/*
 * Draws an animated welcome screen on a fixed 1920x1080 surface: a sky backdrop, a fading welcome
 * box, a run of intro frames placed at per-frame coordinates over a road, then start buttons and
 * sound, music and instructions controls with a highlight on the focused one. The constructor
 * loads every bitmap through init, and surfaceCreated starts a DrawThread. About every 20 ms that
 * thread advances the shared alpha, count and size fields and calls doDraw, which reads them and
 * also changes count and drawroad. surfaceDestroyed stops and joins the thread before recycling
 * the bitmaps and dropping the frame list, so a later surfaceCreated loads them again.
 */
package com.rennolix.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.rennolix.game.data.KeyCodeInfo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReadGo extends SurfaceView implements SurfaceHolder.Callback {
    Bitmap Rbg;
    /**
     * Per-frame positions from Coordinate.coordinate: row i holds the x and y of intro frame i,
     * and the number of rows sets how many frames init loads.
     */
    int[][] cd;
    Bitmap des;
    /**
     * Set once alpha reaches 80 in doDraw; until then neither the road nor any intro frame is
     * drawn, and size cannot move past 1 because count is never cleared.
     */
    boolean drawroad;
    DrawThread dthread;
    Bitmap go;
    Bitmap golover;
    Bitmap goover;
    Bitmap gorover;
    Bitmap instructionsover;
    Context mContext;
    /**
     * Intro frames in display order, indexed by size; null between surfaceDestroyed and the next
     * surfaceCreated, which takes that null as its signal to reload.
     */
    ArrayList<Mouse> mouselist;
    private Bitmap music;
    private Bitmap sound;
    Bitmap overframe;
    Paint pa;
    Paint paint;
    Bitmap road;
    /**
     * Ratios of Constants.W and Constants.H to the sky bitmap's size, which init also stores in
     * Constants.SCALEW and SCALEH.
     */
    float sh;
    Bitmap soundoverlay;
    Bitmap startandgo;
    float sw;
    Bitmap undersound;
    Bitmap welbg;
    Bitmap welcome;
    boolean click = false;
    /**
     * Fade level for the welcome box, raised by 5 per tick while it is 95 or less and snapped to
     * 100 by doDraw once it reaches 90; Paint alpha runs 0 to 255, so 100 leaves the box partly
     * transparent.
     */
    int alpha = 0;
    int scale = 50;
    /**
     * Handshake between the thread and doDraw: the thread sets it to 1 when it advances size, and
     * only doDraw drawing a frame sets it back to 0, so size moves at most one step per drawn
     * frame.
     */
    int count = 0;
    /**
     * Index into mouselist of the frame to draw, capped at 11 by the thread, so mouselist needs at
     * least 12 entries; reaching 11 also brings up the start buttons and focus highlights.
     */
    public int size = 0;
    /**
     * Focus flags in a fixed order: 0 the main start button, 1 an overlay shown only when
     * LevelsCount is above 1, 2 the sound button spot, 3 the music button spot, 4 instructions.
     */
    public List<KeyCodeInfo> focus = new ArrayList<>();
    private Handler mHandler;
    RennoLixGame1Activity activity;

    /**
     * Fixing the buffer at 1920x1080 lets all drawing use those coordinates whatever the view's
     * size; the callback ties the draw thread to the surface lifecycle. Bitmaps load here, on the
     * constructing thread.
     */
    public ReadGo(Context context, Handler handler, RennoLixGame1Activity activity) {
        super(context);
        getHolder().setFixedSize(1920, 1080);
        getHolder().addCallback(this);
        this.mHandler = handler;
        this.activity = activity;
        init();
    }

    public void init() {
        this.mouselist = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            KeyCodeInfo infos = new KeyCodeInfo();
            if (i == 0) {
                infos.setFocus(true);
            } else {
                infos.setFocus(false);
            }
            this.focus.add(infos);
        }
        Matrix matrix = new Matrix();
        this.Rbg = GetBitmapById(R.drawable.sky_mc);
        this.sw = Constants.W / this.Rbg.getWidth();
        this.sh = Constants.H / this.Rbg.getHeight();
        Constants.SCALEH = this.sh;
        Constants.SCALEW = this.sw;
        // An identity scale, so createBitmap below yields same-size copies of each decoded frame.
        matrix.postScale(1.0f, 1.0f);
        this.music = GetBitmapById(R.drawable.musicbutton0);
        this.sound = GetBitmapById(R.drawable.soundbutton);
        this.soundoverlay = GetBitmapById(R.drawable.soundbuttonoverlay);
        this.go = GetBitmapById(R.drawable.go);
        this.goover = GetBitmapById(R.drawable.gobuttonoverlay);
        this.gorover = GetBitmapById(R.drawable.goroverlay);
        this.golover = GetBitmapById(R.drawable.goloverlay);
        this.undersound = GetBitmapById(R.drawable.overframe_buttonsready);
        this.welcome = GetBitmapById(R.drawable.welcome_txt);
        this.welbg = GetBitmapById(R.drawable.box_back_mc);
        this.overframe = GetBitmapById(R.drawable.overframe0);
        this.road = GetBitmapById(R.drawable.road_mc);
        this.des = GetBitmapById(R.drawable.dsn);
        this.startandgo = GetBitmapById(R.drawable.starandgoon);
        this.instructionsover = GetBitmapById(R.drawable.instructionsbuttonoverlay);
        this.cd = Coordinate.coordinate;
        for (int i = 0; i < this.cd.length; i++) {
            // Resource names count from 1 while coordinate rows count from 0, so row i pairs with
            // rhino_intro_seq_(i+1); GetId turns the name into an id.
            Bitmap temp = BitmapFactory.decodeResource(getResources(), GetId("rhino_intro_seq_" + (i + 1)));
            Mouse m = new Mouse(Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true), this.cd[i][0], this.cd[i][1]);
            this.mouselist.add(m);
        }
        this.paint = new Paint();
        this.pa = new Paint();
        this.pa.setAntiAlias(true);
        this.pa.setColor(Color.BLACK);
        this.pa.setDither(true);
    }

    /**
     * Paints one frame back to front: sky, road and the current intro frame, welcome box and text,
     * sound and music controls, buttons and the focus highlight once the intro ends, then the
     * frame overlay and the dsn image at the lower right.
     */
    public void doDraw(Canvas canvas) {
        canvas.drawBitmap(this.Rbg, 0.0f, 0.0f, this.pa);
        if (this.drawroad) {
            canvas.drawBitmap(this.road, 0.0f, 0.0f, this.pa);
            int curx;
            int cury;
            if (this.size < 9) {
                curx = this.mouselist.get(this.size).getX();
                cury = this.mouselist.get(this.size).getY();
                // Each frame is anchored at its bottom centre: a 100x80 frame at (500, 600) gets
                // its top-left corner at (450, 520).
                canvas.drawBitmap(this.mouselist.get(this.size).getBm(), curx - (this.mouselist.get(this.size).getBm().getWidth() / 2), cury - this.mouselist.get(this.size).getBm().getHeight(), this.pa);
                // Clearing count lets the thread advance size on its next tick, so once drawroad
                // is set size climbs by one per tick.
                if (this.count == 1) {
                    this.count = 0;
                }
            } else {
                int curx2 = this.mouselist.get(this.size).getX();
                int cury2 = this.mouselist.get(this.size).getY();
                canvas.drawBitmap(this.mouselist.get(this.size).getBm(), curx2 - (this.mouselist.get(this.size).getBm().getWidth() / 2), cury2 - this.mouselist.get(this.size).getBm().getHeight(), this.pa);
                // At size 11 count stays at 1, but the thread's size < 11 check already stops any
                // further advance.
                if (this.size < 11 && this.count == 1) {
                    this.count = 0;
                }
            }
        }
        // The welcome box fades in through this paint while its text, drawn with pa, shows at full
        // opacity.
        this.paint.setAlpha(this.alpha);
        if (this.alpha >= 90) {
            this.alpha = 100;
        }
        canvas.drawBitmap(this.welbg, 960.0f, 151.0f, this.paint);
        canvas.drawBitmap(this.welcome, 960.0f, 151.0f, this.pa);
        canvas.drawBitmap(this.undersound, 60.0f, 990.0f, this.pa);
        if (this.activity.sound) {
            canvas.drawBitmap(this.sound, 60.0f, 990.0f, this.pa);
        }
        if (this.activity.bgmusic) {
            canvas.drawBitmap(this.music, 194.0f, 990.0f, this.pa);
        }
        // With LevelsCount of 1 or less only the go button appears, centred under the box;
        // otherwise the starandgoon image is centred there instead.
        if (this.size >= 11) {
            if (this.activity.LevelsCount <= 1) {
                // For a 600-pixel-wide box and a 200-pixel button, x = 300 + 960 - 100 = 1160, and
                // the button's bottom sits 20 pixels above the box's bottom edge.
                canvas.drawBitmap(this.go, ((this.welbg.getWidth() / 2) + 960) - (this.go.getWidth() / 2), ((this.welbg.getHeight() + 151) - this.go.getHeight()) - 20, null);
            } else {
                canvas.drawBitmap(this.startandgo, ((this.welbg.getWidth() - this.startandgo.getWidth()) / 2) + 960, ((this.welbg.getHeight() + 151) - this.startandgo.getHeight()) - 10, null);
            }
            // Only the first focused entry gets an overlay, drawn at alpha 90; the break ends the
            // loop even when index 1 draws nothing because LevelsCount is 1 or less.
            for (int i = 0; i < 5; i++) {
                if (this.focus.get(i).isFocus()) {
                    if (i == 0) {
                        Paint p = new Paint();
                        p.setAlpha(90);
                        if (this.activity.LevelsCount <= 1) {
                            canvas.drawBitmap(this.goover, ((this.welbg.getWidth() / 2) + 960) - (this.goover.getWidth() / 2), ((this.welbg.getHeight() + 151) - this.goover.getHeight()) - 20, p);
                            break;
                        } else {
                            // Using the startandgo width puts golover at that image's left edge,
                            // while gorover for index 1 starts at the box's centre line.
                            canvas.drawBitmap(this.golover, ((this.welbg.getWidth() - this.startandgo.getWidth()) / 2) + 960, ((this.welbg.getHeight() + 151) - this.golover.getHeight()) - 10, p);
                            break;
                        }
                    } else if (i == 1) {
                        if (this.activity.LevelsCount > 1) {
                            Paint p2 = new Paint();
                            p2.setAlpha(90);
                            canvas.drawBitmap(this.gorover, (this.welbg.getWidth() / 2) + 960, ((this.welbg.getHeight() + 151) - this.gorover.getHeight()) - 10, p2);
                            break;
                        } else {
                            break;
                        }
                    } else if (i == 2) {
                        Paint p3 = new Paint();
                        p3.setAlpha(90);
                        canvas.drawBitmap(this.soundoverlay, 60.0f, 990.0f, p3);
                        break;
                    } else if (i == 3) {
                        Paint p4 = new Paint();
                        p4.setAlpha(90);
                        canvas.drawBitmap(this.soundoverlay, 194.0f, 990.0f, p4);
                        break;
                    } else if (i == 4) {
                        Paint p5 = new Paint();
                        p5.setAlpha(90);
                        canvas.drawBitmap(this.instructionsover, 335.0f, 990.0f, p5);
                        break;
                    }
                }
            }
        }
        // Checked after drawing, so the road first appears one tick after alpha reaches 80; at 5
        // per tick that is the 17th tick.
        if (this.alpha >= 80) {
            this.drawroad = true;
        }
        canvas.drawBitmap(this.overframe, 0.0f, 0.0f, this.pa);
        canvas.drawBitmap(this.des, (1920 - this.des.getWidth()) - 80, 990.0f, null);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceDestroyed released the pictures; a new surface loads them again.
        if (this.mouselist == null) {
            init();
        }
        // A new thread per surface, since a finished Thread cannot be started again.
        this.dthread = new DrawThread(getHolder(), this);
        this.dthread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the render loop, which checks the flag only between frames, and waits for it
        // before the bitmaps it draws are recycled.
        this.dthread.setFlag(false);
        // join is retried until it returns without interruption, so the recycling below never
        // overlaps a frame still being drawn.
        boolean retry = true;
        while (retry) {
            try {
                this.dthread.join();
                retry = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Nulling mouselist after recycling each frame is what makes surfaceCreated call init
        // again.
        RecycleBitmap();
        Iterator<Mouse> it = this.mouselist.iterator();
        while (it.hasNext()) {
            Mouse m = it.next();
            m.getBm().recycle();
            System.gc();
        }
        this.mouselist.clear();
        this.mouselist = null;
        this.dthread = null;
    }

    // Looks up a drawable resource id by its field name in R.drawable
    public int GetId(String name) {
        // Returns 0 when R.drawable has no field of that name; the exceptions are only logged.
        int resid = 0;
        try {
            R.drawable cls = new R.drawable();
            Field f = cls.getClass().getDeclaredField(name);
            f.setAccessible(true);
            resid = f.getInt(cls);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return resid;
    }

    /**
     * Each bitmap is checked with isRecycled first, so a repeat call changes nothing; one try
     * wraps them all, so an exception leaves the remaining ones unrecycled.
     */
    public void RecycleBitmap() {
        try {
            if (!this.Rbg.isRecycled()) {
                this.Rbg.recycle();
                System.gc();
            }
            if (!this.welcome.isRecycled()) {
                this.welcome.recycle();
                System.gc();
            }
            if (!this.road.isRecycled()) {
                this.road.recycle();
                System.gc();
            }
            if (!this.overframe.isRecycled()) {
                this.overframe.recycle();
                System.gc();
            }
            if (!this.welbg.isRecycled()) {
                this.welbg.recycle();
                System.gc();
            }
            if (!this.go.isRecycled()) {
                this.go.recycle();
                System.gc();
            }
            if (!this.gorover.isRecycled()) {
                this.gorover.recycle();
                System.gc();
            }
            if (!this.golover.isRecycled()) {
                this.golover.recycle();
                System.gc();
            }
            if (!this.goover.isRecycled()) {
                this.goover.recycle();
                System.gc();
            }
            if (!this.undersound.isRecycled()) {
                this.undersound.recycle();
                System.gc();
            }
            if (!this.music.isRecycled()) {
                this.music.recycle();
                System.gc();
            }
            if (!this.sound.isRecycled()) {
                this.sound.recycle();
                System.gc();
            }
            if (!this.soundoverlay.isRecycled()) {
                this.soundoverlay.recycle();
                System.gc();
            }
            if (!this.instructionsover.isRecycled()) {
                this.instructionsover.recycle();
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes as RGB_565, two bytes per pixel with no alpha channel, half the default ARGB_8888;
     * the purgeable and input-shareable flags let older Android versions drop pixel data under
     * memory pressure and decode it again.
     */
    private Bitmap GetBitmapById(int bitmapId) {
        BitmapFactory.Options OptionsDefault = new BitmapFactory.Options();
        OptionsDefault.inPreferredConfig = Bitmap.Config.RGB_565;
        OptionsDefault.inPurgeable = true;
        OptionsDefault.inInputShareable = true;
        InputStream is = getResources().openRawResource(bitmapId);
        Bitmap TempBitmap = BitmapFactory.decodeStream(is, null, OptionsDefault);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return TempBitmap;
    }

    /**
     * Render loop for one surface lifetime: each pass updates the shared animation fields, draws
     * one frame and sleeps span milliseconds.
     */
    public class DrawThread extends Thread {
        SurfaceHolder holder;
        ReadGo rc;
        /**
         * Cleared by surfaceDestroyed; the loop sees it only at the top of each pass.
         */
        boolean flag = true;
        /**
         * Milliseconds slept per pass, giving at most about 50 passes per second, fewer when
         * drawing is slow.
         */
        int span = 20;

        public DrawThread(SurfaceHolder holder, ReadGo rc) {
            this.holder = holder;
            this.rc = rc;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        @Override
        public void run() {
            while (this.flag) {
                if (ReadGo.this.alpha <= 95) {
                    ReadGo.this.alpha += 5;
                }
                if (ReadGo.this.scale <= 100) {
                    ReadGo.this.scale += 5;
                }
                // count is only ever 0 or 1, so size rises by exactly one each time count goes
                // from 0 to 1.
                if (ReadGo.this.count < 1 && ReadGo.this.size < 11) {
                    ReadGo.this.count++;
                    if (ReadGo.this.count == 1 && ReadGo.this.size < 11) {
                        ReadGo.this.size++;
                    }
                }
                Canvas canvas = null;
                try {
                    this.holder.setFixedSize(1920, 1080);
                    // lockCanvas returns null when the surface is not ready; synchronizing on null
                    // then throws, and the catch logs it and skips that frame, while finally posts
                    // any canvas that was locked even if doDraw throws.
                    canvas = this.holder.lockCanvas(new Rect(0, 0, 1920, 1080));
                    synchronized (canvas) {
                        this.rc.doDraw(canvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        this.holder.unlockCanvasAndPost(canvas);
                    }
                }
                try {
                    // An interrupt is only logged and the loop goes on; the flag alone ends it.
                    sleep(this.span);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
