/*
 * Holds a list of chart data sets and caches overall x and y bounds plus separate y bounds for the
 * left and right axis. Constructors given data, notifyDataChanged, removeDataSet and
 * setDataOffsets run a full recompute, while addDataSet only widens the bounds with the new set.
 * Bound fields start at opposite float extremes, and the per-axis getters fall back to the other
 * axis while one side still holds its start value.
 */
package com.walletconnect;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    /**
     * Max fields start at -Float.MAX_VALUE and min fields at Float.MAX_VALUE so the first set
     * always replaces them; a field still at its start value means no set fed it.
     */
    public float yMax = -Float.MAX_VALUE;
    public float yMin = Float.MAX_VALUE;
    public float xMax = -Float.MAX_VALUE;
    public float xMin = Float.MAX_VALUE;
    public float leftYMax = -Float.MAX_VALUE;
    public float leftYMin = Float.MAX_VALUE;
    public float rightYMax = -Float.MAX_VALUE;
    public float rightYMin = Float.MAX_VALUE;
    public List<T> dataSets;

    /**
     * The empty constructor skips notifyDataChanged, so the bounds stay at their start values
     * until a set is added.
     */
    public ChartData() {
        dataSets = new ArrayList<>();
    }

    /**
     * The caller's list is kept by reference, so later changes to it need notifyDataChanged to
     * refresh the bounds.
     */
    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    public ChartData(T... dataSets) {
        this.dataSets = arrayToList(dataSets);
        notifyDataChanged();
    }

    /**
     * Null is ignored; bounds are widened before the add and never narrowed here, which is why
     * removal needs a full recompute.
     */
    public void addDataSet(T d) {

        if (d == null)
            return;

        calcMinMax(d);

        dataSets.add(d);
    }

    public final List<T> arrayToList(T[] data) {
        List<T> sets = new ArrayList<>();
        for (T dataset : data) {
            sets.add(dataset);
        }
        return sets;
    }

    /**
     * Raises max fields to e() and J0(), lowers min fields to n() and f0(), and updates the left
     * pair when O() is LEFT, otherwise the right pair.
     */
    public void calcMinMax(T d) {

        if (yMax < d.e())
            yMax = d.e();
        if (yMin > d.n())
            yMin = d.n();

        if (xMax < d.J0())
            xMax = d.J0();
        if (xMin > d.f0())
            xMin = d.f0();

        if (d.O() == ChartYAxis.a.LEFT) {
            if (leftYMax < d.e())
                leftYMax = d.e();
            if (leftYMin > d.n())
                leftYMin = d.n();
        } else {
            if (rightYMax < d.e())
                rightYMax = d.e();
            if (rightYMin > d.n())
                rightYMin = d.n();
        }
    }

    /**
     * Full recompute: resets the overall bounds and widens them per set, then resets the axis
     * bounds, which the per-set pass also touched, and rebuilds each side from its first matching
     * set. Example: LEFT sets with n() of 1 and -2 and e() of 5 and 3 give leftYMin -2 and
     * leftYMax 5, and with no RIGHT set the right pair keeps its start values.
     */
    public void calcMinMax() {
        // A null list leaves every bound as it was.
        if (dataSets == null){ return;}

        yMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;

        for (T set : dataSets) {
            calcMinMax(set);
        }

        leftYMax = -Float.MAX_VALUE;
        leftYMin = Float.MAX_VALUE;
        rightYMax = -Float.MAX_VALUE;
        rightYMin = Float.MAX_VALUE;

        // left axis
        T firstLeft = getFirstLeftDataSet(this.dataSets);

        if (firstLeft != null) {

            leftYMax = firstLeft.e();
            leftYMin = firstLeft.n();

            for (T dataSet : this.dataSets) {
                if (dataSet.O() == ChartYAxis.a.LEFT) {
                    if (dataSet.n() < leftYMin)
                        leftYMin = dataSet.n();
                    if (dataSet.e() > leftYMax)
                        leftYMax = dataSet.e();
                }
            }
        }

        // right axis
        T firstRight = getFirstRightDataSet(this.dataSets);

        if (firstRight != null) {

            rightYMax = firstRight.e();
            rightYMin = firstRight.n();

            for (T dataSet : this.dataSets) {
                if (dataSet.O() == ChartYAxis.a.RIGHT) {
                    if (dataSet.n() < rightYMin)
                        rightYMin = dataSet.n();
                    if (dataSet.e() > rightYMax)
                        rightYMax = dataSet.e();
                }
            }
        }
    }

    public void notifyDataChanged() {
        calcMinMax();
    }

    /**
     * Passes both values to each set's H, then recomputes all bounds.
     */
    public void setDataOffsets(float a, float b) {
        for (T set : dataSets) {
            set.H(a, b);
        }

        calcMinMax();
    }

    public T getDataSetByIndex(int index) {
        if (dataSets == null || index < 0 || index >= dataSets.size())
            return null;
        return dataSets.get(index);
    }

    public T getFirstLeftDataSet(List<T> dataSets) {
        for (T dataSet : dataSets) {
            if (dataSet.O() == ChartYAxis.a.LEFT) {
                return dataSet;
            }
        }
        return null;
    }

    public T getFirstRightDataSet(List<T> dataSets) {
        for (T dataSet : dataSets) {
            if (dataSet.O() == ChartYAxis.a.RIGHT) {
                return dataSet;
            }
        }
        return null;
    }

    /**
     * Strict greater-than keeps the earliest set on ties; a null or empty list gives null.
     */
    public T getMaxEntryCountSet() {

        if (dataSets == null || dataSets.isEmpty())
            return null;

        T max = dataSets.get(0);

        for (T set : dataSets) {
            if (set.getEntryCount() > max.getEntryCount())
                max = set;
        }

        return max;
    }

    public float getYMin() {
        return yMin;
    }

    /**
     * If no left set fed leftYMin it returns rightYMin, and the reverse for the right axis; with
     * no sets at all the Float.MAX_VALUE start value comes back.
     */
    public float getYMin(ChartYAxis.a axis) {

        if (axis == ChartYAxis.a.LEFT) {
            if (leftYMin == Float.MAX_VALUE) {
                return rightYMin;
            } else {
                return leftYMin;
            }
        } else {
            if (rightYMin == Float.MAX_VALUE) {
                return leftYMin;
            } else {
                return rightYMin;
            }
        }
    }

    public float getYMax() {
        return yMax;
    }

    public float getYMax(ChartYAxis.a axis) {
        if (axis == ChartYAxis.a.LEFT) {
            if (leftYMax == -Float.MAX_VALUE) {
                return rightYMax;
            } else {
                return leftYMax;
            }
        } else {
            if (rightYMax == -Float.MAX_VALUE) {
                return leftYMax;
            } else {
                return rightYMax;
            }
        }

    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public int getDataSetCount() {
        if (dataSets == null)
            return 0;

        return dataSets.size();
    }

    /**
     * Bounds are recomputed only when the list really contained the set.
     */
    public boolean removeDataSet(T dataSet) {

        if (dataSet == null)
            return false;

        boolean removed = dataSets.remove(dataSet);

        if (removed)
            calcMinMax();

        return removed;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /**
     * Sums entry counts across sets; expects a non-null list.
     */
    public int getEntryCount() {

        int count = 0;

        for (T set : dataSets) {
            count += set.getEntryCount();
        }

        return count;
    }

    /**
     * Only an index at or past the end gives null; otherwise the chosen set's j0 is called with
     * the highlight's h() and j().
     */
    public Entry getEntryForHighlight(ChartHighlight highlight) {
        if (highlight.d() >= dataSets.size())
            return null;
        else {
            return dataSets.get(highlight.d()).j0(highlight.h(), highlight.j());
        }
    }
}
