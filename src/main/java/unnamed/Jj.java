/*
 * Keeps a RateSpinnerModel and a PacketSettings model in step. When the model changes, the spinner
 * is refilled from the model's maxPacketSize and baudRate. Spinner edits travel through
 * changeListener, refresh and fireChanged into updateModel, which calls setBaudRate.
 * changeListener is detached while the spinner is refilled, so updates that come from the model
 * are not sent back as edits. The range queries report baudRate as both the minimum and the
 * current value, and maxPacketSize as the maximum.
 */
package unnamed;

import java.math.BigDecimal;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Jj extends ModelController
    implements StatusSource3
{

    public Jj(PacketSettings modelIn, Described partIn)
    {
        super(partIn);
        model = null;
        spinnerModel = new RateSpinnerModel();
        Checks.requireNonNull(modelIn);
        model = modelIn;
        addListener(model);
        bind(model, true);
        changeListener = new ChangeListener() {

            public final void stateChanged(ChangeEvent changeevent)
            {
                Jj.refresh(Jj.this);
            }

        };
        // The spinner minimum is the 64 held in maxValue, and its step is the 1 held in minValue.
        spinnerModel.setMinimum((Comparable) maxValue);
        spinnerModel.setStep(minValue);
    }

    public final void onSourceChanged(ChangeEvent3 changeeventIn)
    {
        if(changeeventIn.getSource() == model)
            startRun();
        // fireStop runs on every source change, whether or not the change came from model.
        fireStop();
    }

    public final boolean isValidValue(int iIn)
    {
        // True only when iIn equals baudRate and is not above maxPacketSize. Example: with
        // baudRate 100 and maximum 200, only 100 is accepted.
        if(iIn != model.baudRate || iIn > model.maxPacketSize)
            return false;
        else
            return true;
    }

    public final void setValue(int iIn)
    {
        // Example with baudRate 100 and maxPacketSize 200: 100 passes all three checks and fires
        // false, while 50 or 150 throw IllegalArgumentException. The model itself is not changed.
        if(iIn <= getMaximum() && iIn >= maxValue.intValue() && iIn == getMinimum())
        {
            fireWithFlag(false);
            return;
        } else
        {
            throw new IllegalArgumentException();
        }
    }

    public final int getMinimum()
    {
        return model.baudRate;
    }

    public final int getMaximum()
    {
        return model.maxPacketSize;
    }

    public final int getCurrentValue()
    {
        return model.baudRate;
    }

    public final RateSpinnerModel getSpinnerModel()
    {
        return spinnerModel;
    }

    private void fireChanged()
    {
        int iVal = toIntValue(spinnerModel.getValue());
        updateModel(iVal, true);
    }

    public final void updateModel(int newValue, boolean pendingflag)
    {
        model.setBaudRate(newValue, pendingflag);
        fireWithFlag(true);
    }

    private int toIntValue(Object objIn)
    {
        int iVal;
        try
        {
            iVal = ((BigDecimal)objIn).intValue();
        }
        catch(ClassCastException classcastexception)
        {
            // A spinner value that is not a BigDecimal fails only when assertions are enabled;
            // otherwise it is read as 0.
            if(!assertionsEnabled)
                throw new AssertionError();
            iVal = 0;
        }
        // assertionsEnabled holds the negated desiredAssertionStatus, so these range checks run
        // only when assertions are on for Jj.
        if(!assertionsEnabled && iVal < 0)
            throw new AssertionError();
        if(!assertionsEnabled && iVal > model.maxPacketSize)
            throw new AssertionError();
        else
            return iVal;
    }

    private void startRun()
    {
        spinnerModel.removeChangeListener(changeListener);
        spinnerModel.setMaximum(new BigDecimal((double) model.maxPacketSize));
        spinnerModel.setValue(new BigDecimal((double) getCurrentValue()));
        spinnerModel.addChangeListener(changeListener);
    }

    public static void refresh(Jj sliderpanelIn)
    {
        sliderpanelIn.fireChanged();
    }

    private PacketSettings model;
    private final RateSpinnerModel spinnerModel;
    private final ChangeListener changeListener;
    private static final BigDecimal maxValue;
    private static final BigDecimal minValue;
    public static final boolean assertionsEnabled;

    static 
    {
        assertionsEnabled = !(Jj.classRef == null ? Jj.classRef = loadClass("unnamed.Jj") : Jj.classRef).desiredAssertionStatus();
        maxValue = new BigDecimal(64D);
        minValue = new BigDecimal(1.0D);
    }

    public static Class classRef;

    public static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
}
