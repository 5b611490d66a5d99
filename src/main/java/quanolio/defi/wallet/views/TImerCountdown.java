/*
 * A countdown widget that shows the time left until a given end time as hours, minutes and seconds
 * in a data-bound layout. setCountdownTime turns the end time into whole seconds and starts a
 * java.util.Timer on a background thread. Each tick decrements remainingTime under the view's lock
 * and posts to a Handler, which calls refreshDisplay. refreshDisplay either redraws the digits or,
 * at zero, stops the timer, fades the view out and notifies the end listener. The timer thread and
 * the UI share remainingTime and timer, which is why those methods are synchronized.
 */
package quanolio.defi.wallet.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.ServerClock;

import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.LayoutCountdownBinding;

public class TImerCountdown extends LinearLayout {
    public Context context;


    public LayoutCountdownBinding binding;

    public Timer timer = null;

    public long remainingTime = 0;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the view; timer ticks are redrawn on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            refreshDisplay();
        }
    };

    public OnTimerEndListener timerEndListener;

    public TImerCountdown(Context context) {
        this(context, null);
    }

    public TImerCountdown(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TImerCountdown(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_countdown, this, true);

        setGravity(Gravity.CENTER);

        this.setOrientation(VERTICAL);

        this.setOnClickListener(view -> {
            //防止穿透至窗体焦点
        });

    }

    /**
     * At zero, the view fades alpha to 0 over 200 ms and is then set to GONE. Otherwise the
     * seconds are split into parts: 3725 gives h = 1, m = 2 and s = 5, shown as "01", "02", "05".
     * The hours are written to daysText, the minutes to hoursText and the seconds to minutesText.
     * Hours above 99 print more than two digits.
     */
    public final synchronized void refreshDisplay() {
        Log.i("counttime", "offsettime " + remainingTime + "   " + ServerClock.currentTimeMillis());
        if (remainingTime <= 0) {
            // timeout action.
            if (timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(TImerCountdown.this
                    , "alpha", 1.0f, 0.0f).setDuration(200);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    TImerCountdown.this.setVisibility(GONE);
                }
            });
            animator.start();
            if (timerEndListener != null) {
                timerEndListener.onTimerEnd();
            }
        } else {
            long m = (remainingTime % 3600) / 60;
            long h = remainingTime / 3600;
            long s = remainingTime % 60;

            if (h < 10) {
                binding.daysText.setText("0" + h);
            } else {
                binding.daysText.setText(String.valueOf(h));

            }

            if (m < 10) {
                binding.hoursText.setText("0" + m);
            } else {
                binding.hoursText.setText(String.valueOf(m));

            }

            if (s < 10) {
                binding.minutesText.setText("0" + s);
            } else {
                binding.minutesText.setText(String.valueOf(s));

            }
        }
    }

    /**
     * Any running timer is cancelled first. The new one fires after the delay and then every 1000
     * ms.
     */
    public final synchronized void startTimer(long delay) {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        final Timer newTimer = new Timer();
        this.timer = newTimer;
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (TImerCountdown.this) {
                    // Ticks from a timer that has since been cancelled or replaced find a
                    // different timer field and are dropped, so they never decrement the count.
                    if (timer != newTimer) {
                        return;
                    }
                    remainingTime--;
                    Log.i("timerruning", "offsetime " + remainingTime);
                }
                handler.sendEmptyMessage(1);
            }

        }, delay, 1000);
    }

    public synchronized void stopTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * endTime is in milliseconds on ServerClock. If it has already passed, the call returns
     * without changing the view.
     */
    public synchronized void setCountdownTime(long endTime) {
        long currentTime = ServerClock.currentTimeMillis();

        long remainingTimeMilli = endTime - currentTime;

        if (remainingTimeMilli < 0) {
            return;
        }

        // Undoes the alpha left at 0 and the GONE state left by an earlier end-of-countdown fade.
        this.setAlpha(1.0f);
        this.setVisibility(VISIBLE);


        // Rounds up to whole seconds, plus one for the partial second. With 5300 ms left,
        // remainingTime starts at 6.
        remainingTime = (remainingTimeMilli / 1000) + 1;

        refreshDisplay();

        // The first tick waits out the fraction of a second, 300 ms in that example, which brings
        // the count to 5. Later ticks then fall on whole seconds before endTime.
        startTimer(remainingTimeMilli % 1000);
    }

    public void setTimeTextSize(int spsize) {
        if (binding != null) {
            binding.minutesText.setTextSize(spsize);
            binding.daysText.setTextSize(spsize);
            binding.hoursText.setTextSize(spsize);

        }
    }

    public void setMsgTextSize(int spsize) {
        if (binding != null) {
            binding.labelText.setTextSize(spsize);
        }
    }

    public void setOnTimerEndListener(OnTimerEndListener timerEndListener) {
        this.timerEndListener = timerEndListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public interface OnTimerEndListener {
        void onTimerEnd();
    }


    public void stopCountdown() {
        stopTimer();
    }
}
