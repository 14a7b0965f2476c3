/*
 * Message task that reads a board's frequency calibration from four circuit parameters and loads
 * it into a FrequencyRangeModel. Any out-of-range setting is reported and replaced, and guard, Tx
 * and Rx minimum values are written back in thousandths. start queues the reads, applyValues
 * consumes the replies, and fillDirtyParameter builds the writes from the model.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class FrequencyCalibrationTask extends AbstractMessage {


    private final FrequencyRangeModel model;

    /**
     * Fallback frequency resolution of 25 times 10 to the power -3, that is 0.025, used when the
     * read resolution is rejected.
     */
    private final BigDecimal tolerance = new BigDecimal(
        BigInteger.valueOf(25), 3
    );



    public FrequencyCalibrationTask(final String name, final Bus obi,
    final NodeSource boardSlot, final FrequencyRangeModel model) {

        super(name, obi, boardSlot);

        Checks.requireNonNull(model);
        this.model = model;
    }

    public final void start(final MessageSink sink) {

        sink.add(new CircuitDetails(
            getAddress(), CircuitParameter.RX_VALUE, 0
        ));

        sink.add(new CircuitDetails(
            getAddress(), CircuitParameter.GUARD_VALUE, 0
        ));

        sink.add(new CircuitDetails(
            getAddress(), CircuitParameter.TX_VALUE, 0
        ));

        sink.add(new CircuitDetails(
            getAddress(), CircuitParameter.RX_MIN, 0
        ));
    }

    public final void fillDirtyParameter(final MessageSink sink) {

        // Values are sent as integers in thousandths, so a guard of 12.3456 becomes 12345.6 and
        // longValue cuts it to 12345.
        final BigDecimal THOUSAND = new BigDecimal(BigInteger.valueOf(1000), 0);

        final CircuitDetails guardValue = new CircuitDetails(
            writeContext(), CircuitParameter.GUARD_VALUE, 0
        );

        guardValue.value = (int) model.getGuardValue().multiply(THOUSAND).longValue();
        sink.add(guardValue);

        final CircuitDetails txValue = new CircuitDetails(
            writeContext(), CircuitParameter.TX_VALUE, 0
        );

        txValue.value = (int) model.getTxValue().multiply(THOUSAND).longValue();
        sink.add(txValue);

        final CircuitDetails rxValue = new CircuitDetails(
            writeContext(), CircuitParameter.RX_MIN, 0
        );

        rxValue.value = (int) model.getRxMin().multiply(THOUSAND).longValue();
        sink.add(rxValue);
    }

    /**
     * values[0] to values[3] are read as resolution, guard, Tx and Rx; the guard goes through
     * toDecimalUnits and the others through toDecimal.
     */
    public final void applyValues(final Object[] values) {

        final BigDecimal resolution =
            ByteFormatter.toDecimal((CircuitDetails) values[0]);

        final BigDecimal guard =
            ByteFormatter.toDecimalUnits((CircuitDetails) values[1]);

        final BigDecimal tx =
            ByteFormatter.toDecimal((CircuitDetails) values[2]);

        final BigDecimal rx =
            ByteFormatter.toDecimal((CircuitDetails) values[3]);

        // IllegalStateException must be caught before the general Exception clause. It ends the
        // task with a software-failure report, while any other failure reports the resolution
        // against the tolerance and falls back to 0.025.
        try {

            model.setScale(resolution, 3);

        } catch(final IllegalStateException rangeError) {

            reportError(errorLines(rangeError));
            finish();

            return;

        } catch(final Exception rangeError) {

            reportError("Frequency Resolution",
                resolution.toString(), tolerance.toString()
            );

            model.setScale(tolerance, 3);
        }

        final String errorMessage = model.getErrorMessage();

        // A model error after scaling stops the task before any frequency is applied.
        if (errorMessage != null) {

            reportError(errorMessage);
            finish();

            return;
        }

        model.setTxValue(tx);
        model.setGuardValue(guard);
        model.setRxValue(rx);

        // Each invalid value is reported and replaced: the guard by its minimum, Tx by its
        // maximum, and Rx by the model's current Rx value.
        if (!model.isGuardValid()) {

            final BigDecimal min = model.getGuardMin();

            reportError("Tx/Rx Spacing",
                guard.toString(), min.toString()
            );

            model.setGuardValue(min);
        }

        if (!model.isTxValid()) {

            final BigDecimal max = model.getTxMax();

            reportError("Tx Frequency",
                tx.toString(), max.toString()
            );

            model.setTxValue(max);
        }

        if (!model.isRxValid()) {

            final BigDecimal value = model.getRxValue();

            reportError("Rx Frequency",
                rx.toString(), value.toString()
            );

            model.setRxValue(value);
        }

        // finish runs on every path, including both early returns above.
        finish();
    }

    private static String[] errorLines(final IllegalStateException e) {

        return new String[] {
            "Software failure:",
            "Invalid frequency calibration - " + e.getMessage() + "",
            "Cannot interpret the settings."
        };
    }
}
