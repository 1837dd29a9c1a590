/*
 * Drives the fragment's on-screen countdown. Finishing reports zero and clears the fragment's
 * timer reference, so a later startCountDown can create a new timer.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.Objects;

import timber.log.Timber;

// Ticks once a second and passes the remaining seconds to the fragment.
public final class WeekGiftCountDownTimer extends CountDownTimer {
    public final WeekGiftFragment fragment;

    public WeekGiftCountDownTimer(WeekGiftFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        Objects.requireNonNull(Timber.Forest);
        WeekGiftFragment.updateCountdown(fragment, 0L);
        // Clearing the reference lets startCountDown's null check pass again.
        fragment.countDownTimer = null;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Objects.requireNonNull(Timber.Forest);
        // Integer division, so 59,400 ms shows as 59.
        WeekGiftFragment.updateCountdown(fragment, millisUntilFinished / 1000);
    }
}
