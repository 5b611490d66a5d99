/*
 * Event for a password step, tagged with a pay_type next to its event type. The class defines
 * three pay_type constants: Transfer (1), ADD_GUARDIAN_ADD (10) and ADD_GUARDIAN_NONCE_RETRY (11).
 */
package quanolio.defi.walletsdk.model.eventbusData;

public class EventBusPwd extends EventBusBase
{
    public static final int ADD_GUARDIAN_NONCE_RETRY = 11;

    public static final int Transfer = 1;
    public static final int ADD_GUARDIAN_ADD = 10;

    /**
     * Defaults to 0, which matches none of the three constants above, whenever the type-only
     * constructor is used and setPay_type is never called.
     */
    private int pay_type = 0;

    public int getPay_type()
    {
        return pay_type;
    }

    public void setPay_type(int pay_type)
    {
        this.pay_type = pay_type;
    }

    public EventBusPwd(int type)
    {
        super(type);

    }

    public EventBusPwd(int type, int pay_type)
    {
        super(type);

        this.pay_type = pay_type;
    }
}
