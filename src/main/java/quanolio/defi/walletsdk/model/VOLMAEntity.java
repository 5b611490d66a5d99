/*
 * Computes moving averages of candle trading volume. The constructor fills MAs with one average
 * per candle using a running window sum. getLastMA recomputes only the final average, summing the
 * last days volumes through getSum.
 */
package quanolio.defi.walletsdk.model;

import java.util.ArrayList;

import quanolio.defi.walletsdk.model.response.lightcone.GetCandlesResponse;

public class VOLMAEntity {
    private ArrayList<Float> MAs = new ArrayList<>();

    public VOLMAEntity(ArrayList<GetCandlesResponse.Candle> data, int days) {
        this(data, days, Float.NaN);
    }

    /**
     * 计算成交量的 days 日移动平均，前 days-1 个点的均线为 0
     */
    public VOLMAEntity(ArrayList<GetCandlesResponse.Candle> data, int days, float nDefValue) {
        // Null or empty input leaves MAs empty.
        if (data == null || data.size() <= 0)
            return;
        float mVolSum = 0;
        float d = 0;
        float CurrentVol = 0;
        float ms = 0;

        for (int index = 0; index < data.size(); index++) {
            CurrentVol = Float.valueOf(data.get(index).getVolume()).floatValue();
            // Once the window is full, the volume days positions back drops out before the new one
            // is added. Example with days 3 and volumes 1, 2, 3, 4: the sums run 1, 3, 6, 9, and
            // MAs becomes 0, 0, 2, 3.
            if (index >= days) {
                d = Float.valueOf(data.get(index - days).getVolume()).floatValue();
            } else
                d = 0;
            // 窗口移动，扣除最早的值
            mVolSum -= d;
            if (index < days - 1) {
                mVolSum += CurrentVol;
                ms = 0f;
            } else {
                mVolSum += CurrentVol;
                ms = mVolSum / days;
            }
            MAs.add(ms);
        }

    }

    public static float getLastMA(ArrayList<GetCandlesResponse.Candle> data, int days) {
        float ret = Float.NaN;
        if (data == null || data.size() <= 0)
            return ret;
        Integer N = 0;
        if (data != null && data.size() > 0) {
            N = data.size() - 1;
            final int beginIdx = (N - days + 1);
            // Returns NaN when there are fewer than days candles. Otherwise it averages indices
            // N-days+1 through N. For example, volumes 1, 2, 3, 4 with days 3 give (2+3+4)/3 = 3,
            // which equals the constructor's last entry.
            if (data.size() >= days) {
                ret = getSum(beginIdx, N, data) / days;
            }
            return ret;

        }
        return ret;

    }

    /**
     * 按索引遍历指定区间的数据和
     *
     * @param valueBegin 开始索引
     * @param valueEnd   结束索引
     */
    private static float getSum(Integer valueBegin, Integer valueEnd, ArrayList<GetCandlesResponse.Candle> data) {
        float sum = 0;
        // Both ends are inclusive.
        for (int idx = valueBegin; idx <= valueEnd; idx++) {
            sum += Float.valueOf(data.get(idx).getVolume()).floatValue();
        }
        return sum;
    }

    /**
     * Returns the internal list itself, so changes made by the caller show in this object.
     */
    public ArrayList<Float> getMAs() {
        return MAs;
    }
}
