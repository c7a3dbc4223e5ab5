// Stands in for a merged action: which action (code) on which scope.
package unnamed;

public final class ScopedAction {
    public final ActionScope scope;
    public final int code;

    public ScopedAction(ActionScope scope, int code) {
        this.scope = scope;
        this.code = code;
    }
}
