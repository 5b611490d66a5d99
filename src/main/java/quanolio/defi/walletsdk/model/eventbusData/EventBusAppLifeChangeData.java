/*
 * Event reporting whether the app went to the background or the foreground. A single boolean holds
 * the state and isForeGround returns its negation, so the two getters always give opposite answers
 * and there is no third state.
 */
package quanolio.defi.walletsdk.model.eventbusData;

public class EventBusAppLifeChangeData extends EventBusBase
{

    private boolean isBackGround;

    public boolean isBackGround()
    {
        return isBackGround;
    }

    public boolean isForeGround()
    {
        return !isBackGround;
    }

    public void setBackGround(boolean backGround)
    {
        isBackGround = backGround;
    }

    public EventBusAppLifeChangeData(int type, boolean isBackGround)
    {
        super(type);
        this.isBackGround = isBackGround;
    }
}
