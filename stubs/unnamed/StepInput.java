// Stands in for the input of StepOwner.execute; nothing of it is called.
package unnamed;

public interface StepInput {
}
