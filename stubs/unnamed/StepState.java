// Stands in for the state a SuspendingStep keeps across a suspension; nothing of it is called.
package unnamed;

public interface StepState {
}
