/*
 * Changes the speed and pitch of interleaved 16-bit PCM audio. processInput first time-scales by
 * pitch-synchronous overlap-add, then linearly resamples to apply pitch and the output rate. It
 * consumes inputSize frames from inputBuffer, writes results to outputBuffer and outputCount, and
 * keeps unconsumed frames at the front of inputBuffer for the next call. downSample and
 * findPitchPeriod share the downsampled array, and findPitchPeriod reports its match quality
 * through minDiff and maxDiff, which processInput reads right after each search. All positions and
 * counts are in frames, and each frame holds channels samples.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Arrays;

public final class Sonic {
    public final float speed;
    public final float pitch;
    public final float rate;
    public final int sampleRate;
    public final int channels;
    public final int minPeriod;
    public final int maxPeriod;
    /**
     * Two of the longest periods: enough frames to compare a candidate period with the one after
     * it. For example, 44100 Hz gives minPeriod 110, maxPeriod 678 and maxRequired 1356.
     */
    public final int maxRequired;
    /**
     * Single-channel working copy used for period search; downSample fills at most maxRequired
     * entries.
     */
    public final short[] downsampled;
    public short[] inputBuffer;
    public short[] outputBuffer;
    public int inputSize;
    public short[] pitchBuffer;
    public int pitchOutputCount;
    /**
     * Frames still to be copied unchanged before the next period search; it is set when a skip or
     * repeat covers only one period.
     */
    public int remainingRepeat;
    /**
     * Results of the previous search; processInput uses them to keep the old period when the new
     * match is poor.
     */
    public int lastMinDiff;
    public int lastPeriod;
    /**
     * Resampler counters in old-rate and new-rate steps; they persist across calls and reset
     * together when pitchPosition reaches oldSampleRate.
     */
    public int pitchPosition;
    public int pitchTargetPosition;
    /**
     * Average absolute difference per frame for the best and the worst period from the last
     * findPitchPeriod call.
     */
    public int minDiff;
    public int maxDiff;
    public int outputCount;

    public Sonic(int sampleRate, int channels, float speed, float pitch, int outputSampleRate) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.speed = speed;
        this.pitch = pitch;
        // Ratio of input rate to output rate; for example, 48000 in and 44100 out gives about
        // 1.088.
        rate = (float) sampleRate / outputSampleRate;
        // Periods are searched between the lengths of a 400 Hz and a 65 Hz cycle.
        minPeriod = sampleRate / 400;
        maxPeriod = sampleRate / 65;
        maxRequired = maxPeriod * 2;
        downsampled = new short[maxRequired];
        // Buffers start sized for maxRequired frames and grow through ensureCapacity.
        inputBuffer = new short[maxRequired * channels];
        outputBuffer = new short[maxRequired * channels];
        pitchBuffer = new short[maxRequired * channels];
    }

    // Cross-fades from the ramp-down samples to the ramp-up samples over frameCount frames
    public static void overlapAdd(int frameCount, int channelCount, short[] out, int outPosition, short[] rampDown, int rampDownPosition, short[] rampUp, int rampUpPosition) {
        for (int channel = 0; channel < channelCount; channel++) {
            int outIndex = outPosition * channelCount + channel;
            int rampUpIndex = rampUpPosition * channelCount + channel;
            int rampDownIndex = rampDownPosition * channelCount + channel;
            for (int frame = 0; frame < frameCount; frame++) {
                // The rampDown weight falls from frameCount to 1 while the rampUp weight rises
                // from 0 to frameCount-1. For example, frameCount 4 and frame 1 give (3*down +
                // 1*up)/4.
                int rampDownPart = (frameCount - frame) * rampDown[rampDownIndex];
                out[outIndex] = (short) ((rampUp[rampUpIndex] * frame + rampDownPart) / frameCount);
                outIndex += channelCount;
                rampDownIndex += channelCount;
                rampUpIndex += channelCount;
            }
        }
    }

    public final void appendOutput(short[] samples, int position, int frameCount) {
        // Grows the buffer first so that frameCount frames fit after outputCount; the copy then
        // starts at frame position of samples.
        outputBuffer = ensureCapacity(outputBuffer, outputCount, frameCount);
        System.arraycopy(samples, position * channels, outputBuffer, outputCount * channels, frameCount * channels);
        outputCount += frameCount;
    }

    public final void downSample(short[] samples, int position, int skip) {
        // Averages skip frames across all channels into one value and fills maxRequired/skip
        // entries. For example, stereo at skip 11 averages 22 samples per value into 123 entries.
        int frameCount = maxRequired / skip;
        int channelCount = channels;
        int samplesPerValue = skip * channelCount;
        int start = position * channelCount;
        for (int index = 0; index < frameCount; index++) {
            int sum = 0;
            for (int offset = 0; offset < samplesPerValue; offset++) {
                sum += samples[(index * samplesPerValue) + start + offset];
            }
            downsampled[index] = (short) (sum / samplesPerValue);
        }
    }

    // Returns the period with the smallest average difference and records the min and max differences
    public final int findPitchPeriod(short[] samples, int position, int fromPeriod, int toPeriod) {
        // Offsets step by one sample, not one frame, so the data must be single-channel: raw input
        // only when channels is 1, and otherwise downsampled.
        int start = position * channels;
        // With bestPeriod 0, the first period always wins, because diff*0 is less than 1*period.
        // Periods must therefore be positive and fromPeriod at most toPeriod.
        int bestDiff = 1;
        int worstPeriod = 255;
        int bestPeriod = 0;
        int worstDiff = 0;
        for (int period = fromPeriod; period <= toPeriod; period++) {
            int diff = 0;
            for (int offset = 0; offset < period; offset++) {
                diff += Math.abs(samples[start + offset] - samples[start + period + offset]);
            }
            // Cross-multiplying compares diff/period averages without division. For example, 300
            // over 100 against a best of 400 over 200 gives 60000 < 40000, which is false, so the
            // best is kept.
            if (diff * bestPeriod < bestDiff * period) {
                bestPeriod = period;
                bestDiff = diff;
            }
            if (diff * worstPeriod > worstDiff * period) {
                worstPeriod = period;
                worstDiff = diff;
            }
        }
        minDiff = bestDiff / bestPeriod;
        maxDiff = worstDiff / worstPeriod;
        return bestPeriod;
    }

    public final void processInput() {
        // Marks where this call's output begins, so the pitch stage resamples only frames added
        // now.
        int originalOutputCount = outputCount;
        // The pitch stage also changes duration by pitch, so time scaling uses speed/pitch. For
        // example, speed 1 and pitch 2 stretch to twice the length, and resampling then halves it
        // again.
        float speedRatio = speed / pitch;
        float rateRatio = rate * pitch;
        // Within 0.00001 of 1 no time scaling is needed, and all buffered input moves straight to
        // output.
        if (!(speedRatio > 1.00001d) && !(speedRatio < 0.99999d)) {
            appendOutput(inputBuffer, 0, inputSize);
            inputSize = 0;
        } else {
            int frameCount = inputSize;
            // Fewer than maxRequired frames stay in inputBuffer until a later call brings more.
            if (frameCount >= maxRequired) {
                int position = 0;
                do {
                    // Frames owed from an earlier skip or repeat pass through before another
                    // period is searched.
                    if (remainingRepeat > 0) {
                        int count = Math.min(maxRequired, remainingRepeat);
                        appendOutput(inputBuffer, position, count);
                        remainingRepeat -= count;
                        position += count;
                    } else {
                        short[] samples = inputBuffer;
                        int skip;
                        // The coarse search runs at about 4000 Hz; for example, 44100 Hz gives
                        // skip 11. Mono input below 8000 Hz gets skip 1 and is searched directly.
                        if (sampleRate > 4000) {
                            skip = sampleRate / 4000;
                        } else {
                            skip = 1;
                        }
                        int period;
                        if (channels == 1 && skip == 1) {
                            period = findPitchPeriod(samples, position, minPeriod, maxPeriod);
                        } else {
                            downSample(samples, position, skip);
                            period = findPitchPeriod(downsampled, 0, minPeriod / skip, maxPeriod / skip);
                            if (skip != 1) {
                                // Refine the period found on the downsampled data around its full-rate value
                                int expectedPeriod = period * skip;
                                // The window is four coarse steps either side. For example, coarse
                                // period 20 at skip 11 gives 220 and a search over 176..264,
                                // clamped to minPeriod..maxPeriod.
                                int margin = skip * 4;
                                int start = expectedPeriod - margin;
                                int end = expectedPeriod + margin;
                                if (start < minPeriod) {
                                    start = minPeriod;
                                }
                                if (end > maxPeriod) {
                                    end = maxPeriod;
                                }
                                if (channels == 1) {
                                    period = findPitchPeriod(samples, position, start, end);
                                } else {
                                    // With skip 1, downSample only averages the channels of each
                                    // frame into a mono value.
                                    downSample(samples, position, 1);
                                    period = findPitchPeriod(downsampled, 0, start, end);
                                }
                            }
                        }
                        int currentMinDiff = minDiff;
                        int currentMaxDiff = maxDiff;
                        int usedPeriod;
                        // Keeps the previous period when the match is poor. That means low
                        // contrast (max at most 3 times min) and a minimum difference more than
                        // 1.5 times the last one. lastPeriod 0 blocks this on the first search.
                        if (currentMinDiff != 0 && lastPeriod != 0 && currentMaxDiff <= currentMinDiff * 3 && currentMinDiff * 2 > lastMinDiff * 3) {
                            usedPeriod = lastPeriod;
                        } else {
                            usedPeriod = period;
                        }
                        lastMinDiff = currentMinDiff;
                        // Stores the newly found period, not usedPeriod, for the next comparison.
                        lastPeriod = period;
                        if (speedRatio > 1.0d) {
                            short[] input = inputBuffer;
                            int newFrameCount;
                            // Speed-up drops one period. For example, period 100 at ratio 3 writes
                            // 50 cross-faded frames while position advances 150. At ratio 1.5, 100
                            // frames are written, then remainingRepeat 100 frames are copied, for
                            // 300 consumed.
                            if (speedRatio >= 2.0f) {
                                newFrameCount = (int) (usedPeriod / (speedRatio - 1.0f));
                            } else {
                                remainingRepeat = (int) ((2.0f - speedRatio) * usedPeriod / (speedRatio - 1.0f));
                                newFrameCount = usedPeriod;
                            }
                            outputBuffer = ensureCapacity(outputBuffer, outputCount, newFrameCount);
                            overlapAdd(newFrameCount, channels, outputBuffer, outputCount, input, position, input, position + usedPeriod);
                            outputCount += newFrameCount;
                            position = usedPeriod + newFrameCount + position;
                        } else {
                            short[] input = inputBuffer;
                            int newFrameCount;
                            if (speedRatio < 0.5f) {
                                // Slow-down repeats one period. For example, ratio 0.25 and period
                                // 100 give 33 new frames, so 133 are written for 33 consumed. At
                                // ratio 0.75, remainingRepeat is 200, giving 400 written for 300
                                // consumed.
                                newFrameCount = (int) (usedPeriod * speedRatio / (1.0f - speedRatio));
                            } else {
                                remainingRepeat = (int) ((2.0f * speedRatio - 1.0f) * usedPeriod / (1.0f - speedRatio));
                                newFrameCount = usedPeriod;
                            }
                            int totalFrameCount = usedPeriod + newFrameCount;
                            outputBuffer = ensureCapacity(outputBuffer, outputCount, totalFrameCount);
                            // The period is copied unchanged, then a cross-fade from the next
                            // period back into this one follows it, so the audio between is heard
                            // twice.
                            System.arraycopy(input, position * channels, outputBuffer, outputCount * channels, channels * usedPeriod);
                            overlapAdd(newFrameCount, channels, outputBuffer, outputCount + usedPeriod, input, position + usedPeriod, input, position);
                            outputCount += totalFrameCount;
                            // Position advances only by newFrameCount, because the repeated period
                            // is read again.
                            position += newFrameCount;
                        }
                    }
                } while (maxRequired + position <= frameCount);
                int remainingFrames = inputSize - position;
                // Moves the unconsumed tail to the front of inputBuffer.
                System.arraycopy(inputBuffer, position * channels, inputBuffer, 0, channels * remainingFrames);
                inputSize = remainingFrames;
            }
        }
        // Resampling runs only when this call produced output and the combined ratio is not 1.
        if (rateRatio != 1.0f && outputCount != originalOutputCount) {
            int oldSampleRate = sampleRate;
            int newSampleRate = (int) (oldSampleRate / rateRatio);
            // Both rates are halved together to keep products such as
            // pitchTargetPosition*oldSampleRate within int range. For example, 44100 with ratio 2
            // gives 22050, which becomes 5512 and 11025 after the halvings.
            while (newSampleRate > 16384 || oldSampleRate > 16384) {
                newSampleRate /= 2;
                oldSampleRate /= 2;
            }
            // Moves this call's new frames into pitchBuffer and rewinds outputCount, so resampled
            // frames replace them.
            int movedFrames = outputCount - originalOutputCount;
            pitchBuffer = ensureCapacity(pitchBuffer, pitchOutputCount, movedFrames);
            System.arraycopy(outputBuffer, originalOutputCount * channels, pitchBuffer, pitchOutputCount * channels, channels * movedFrames);
            outputCount = originalOutputCount;
            pitchOutputCount += movedFrames;
            int position = 0;
            int count;
            int lastPosition;
            while (true) {
                count = pitchOutputCount;
                lastPosition = count - 1;
                // Stops one frame short because interpolation reads frame position+1; the last
                // frame waits for the next call.
                if (position >= lastPosition) {
                    break;
                }
                int nextPitchPosition;
                int targetPosition;
                while (true) {
                    nextPitchPosition = pitchPosition + 1;
                    targetPosition = pitchTargetPosition;
                    // Output frames are emitted while the target time still falls inside the
                    // current input interval.
                    if (nextPitchPosition * newSampleRate <= targetPosition * oldSampleRate) {
                        break;
                    }
                    outputBuffer = ensureCapacity(outputBuffer, outputCount, 1);
                    // Linear interpolation between two neighbouring input frames
                    for (int channel = 0; channel < channels; channel++) {
                        int inputIndex = position * channels + channel;
                        short left = pitchBuffer[inputIndex];
                        short right = pitchBuffer[inputIndex + channels];
                        int targetTime = pitchTargetPosition * oldSampleRate;
                        int rightTime = (pitchPosition + 1) * newSampleRate;
                        int ratio = rightTime - targetTime;
                        int width = rightTime - pitchPosition * newSampleRate;
                        // ratio is the distance from the target to the right edge, so the left
                        // frame gets ratio/width. For example, width 10 and ratio 7 give 0.7 left
                        // plus 0.3 right.
                        outputBuffer[outputCount * channels + channel] = (short) (((width - ratio) * right + left * ratio) / width);
                    }
                    pitchTargetPosition++;
                    outputCount++;
                }
                pitchPosition = nextPitchPosition;
                // After oldSampleRate input steps exactly newSampleRate outputs must have been
                // made, so both counters restart from zero.
                if (nextPitchPosition == oldSampleRate) {
                    pitchPosition = 0;
                    Preconditions.checkState(targetPosition == newSampleRate);
                    pitchTargetPosition = 0;
                }
                position++;
            }
            // With a single buffered frame nothing was consumed, and pitchBuffer stays as it is.
            if (lastPosition == 0) {
                return;
            }
            System.arraycopy(pitchBuffer, lastPosition * channels, pitchBuffer, 0, (count - lastPosition) * channels);
            pitchOutputCount -= lastPosition;
        }
    }

    /**
     * Returns the same array when position+frameCount frames fit, and otherwise a copy holding 1.5
     * times the current frames plus frameCount. For example, 100 stereo frames needing 120 grow to
     * 170 frames. Callers must use the returned array.
     */
    public final short[] ensureCapacity(short[] buffer, int position, int frameCount) {
        int length = buffer.length;
        int channelCount = channels;
        int currentCapacity = length / channelCount;
        if (position + frameCount <= currentCapacity) {
            return buffer;
        }
        return Arrays.copyOf(buffer, (currentCapacity * 3 / 2 + frameCount) * channelCount);
    }
}
