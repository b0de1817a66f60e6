// Stand-in for the maker's task-engine SDK (toolkit.engine): holds an engine's settings; runs no tasks.
package toolkit.engine;

public class EngineController {
    private final EngineContext context;

    public EngineController(EngineContext context) {
        this.context = context;
    }

    public EngineContext getContext() {
        return context;
    }
}
