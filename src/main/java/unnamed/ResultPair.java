/*
 * Immutable pairing of a circuit with the outcome evaluated for it, exposed through public final
 * fields.
 */
package unnamed;

public final class ResultPair {

    public final Circuit key;
    public final Outcome outcome;

    public ResultPair(Circuit circuit, Outcome outcome) {
        this.key = circuit;
        this.outcome = outcome;
    }
}
