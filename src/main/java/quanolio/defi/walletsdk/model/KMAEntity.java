/*
 * Computes simple moving averages of candle closing prices. The constructors fill MAs with one
 * value per candle in a single running pass, and getLastMA averages only the window at the end of
 * the list.
 */
package quanolio.defi.walletsdk.model;

import java.util.ArrayList;

import quanolio.defi.walletsdk.model.response.lightcone.GetCandlesResponse;

public class KMAEntity {
    private ArrayList<Float> MAs = new ArrayList<>();

    public KMAEntity(ArrayList<GetCandlesResponse.Candle> dataList, int dayCount) {
        this(dataList, dayCount, Float.NaN);
    }

    /**
     * Averages the last position closes: with 10 candles and position 5 it sums indices 5 to 9 and
     * divides by 5. It returns NaN when the list is null, empty or shorter than position.
     */
    public static float getLastMA(ArrayList<GetCandlesResponse.Candle> dataList, int position) {
        if (dataList != null && dataList.size() > 0) {
            int start = dataList.size() - 1;
            int end = start - position + 1;
            if (dataList.size() >= position) {
                return getSum(end, start, dataList) / position;
            }
        }
        return Float.NaN;
    }

    private static float getSum(Integer startV, Integer endV, ArrayList<GetCandlesResponse.Candle> dataList) {
        float sum = 0;
        for (int i = startV; i <= endV; i++) {
            Float c = Float.valueOf(dataList.get(i).getClose());
            sum += c;
        }
        return sum;
    }

    public ArrayList<Float> getMAs() {
        return MAs;
    }

    /**
     * Keeps a running sum of the last dayCount closes by subtracting the close that drops out of
     * the window, and stores 0 for the first dayCount-1 entries. With dayCount 3 and closes
     * 1,2,3,4, MAs becomes 0,0,2,3. A null or empty list leaves MAs empty.
     */
    public KMAEntity(ArrayList<GetCandlesResponse.Candle> dataList, int dayCount, float defaultValue) {
        if (dataList == null || dataList.size() <= 0) return;
        float iValSum = 0;
        for (int i = 0; i < dataList.size(); i++) {
            Float iVal = Float.valueOf(dataList.get(i).getClose());
            float val;
            if (i >= dayCount) {
                Float startVal = Float.valueOf(dataList.get(i - dayCount).getClose());
                iValSum -= startVal;
            }
            if (i < dayCount - 1) {
                val = 0.0F;
                iValSum += iVal;
            } else {
                iValSum += iVal;
                val = iValSum / dayCount;
            }

            MAs.add(val);
        }
    }
}
