package tvos.tv.mds;

public class MdsLocationType {
}
