/*
 * Wraps any value with a checked flag, which starts as false.
 */
package quanolio.defi.wallet.model;

public class CheckableData<T> {
    public T data;
    public boolean isCheck;

    public CheckableData(T data) {
        this.data = data;
    }
}
