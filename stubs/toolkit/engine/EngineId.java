// Stand-in for the maker's task-engine SDK (toolkit.engine): the id of an engine, kept as given.
package toolkit.engine;

public class EngineId {
    public final String namespace;
    public final String engineName;
    public final String version;

    public EngineId(String namespace, String engineName, String version) {
        this.namespace = namespace;
        this.engineName = engineName;
        this.version = version;
    }
}
