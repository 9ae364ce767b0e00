// Stand-in for Iris's net.irisshaders.iris.vertices.ImmediateState (the mod is not available here).
package net.irisshaders.iris.vertices;

public class ImmediateState {
    public static boolean renderWithExtendedVertexFormat;
}
