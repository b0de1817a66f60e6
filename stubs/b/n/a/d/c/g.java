// Stand-in for Tinker's upgrade-patch processor, under the short name (b.n.a.d.c.g) that patch.tinker.TinkerManager imports; it applies nothing.
package b.n.a.d.c;

public class g {
}
