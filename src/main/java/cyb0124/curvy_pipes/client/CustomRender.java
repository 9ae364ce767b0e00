/*
 * Wraps one OpenGL shader program made from a vertex shader and a fragment shader, and draws the
 * client's shared mesh with it. The constructor binds attribute slots in the order of the
 * position-plus-texture vertex format, links the program, and caches the locations of two matrix
 * uniforms named p and q. The draw method sets up a render state, switches to this program,
 * uploads whichever matrices it is given, draws, and then restores state in reverse order.
 */
package cyb0124.curvy_pipes.client;

import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import static org.lwjgl.opengl.GL20C.*;

class CustomRender {
    private final int id = glCreateProgram();
    private final int pLoc, qLoc;

    private CustomRender(int vertexShader, int fragmentShader) {
        glAttachShader(id, vertexShader);
        glAttachShader(id, fragmentShader);
        int index = 0;
        // Attribute bindings only take effect at link time, so they must come before
        // glLinkProgram; slot numbers follow the format's element order so the mesh's attributes
        // land in the matching inputs.
        for (var name : DefaultVertexFormat.POSITION_TEX.getElementAttributeNames())
            glBindAttribLocation(id, index++, name);
        glLinkProgram(id);

        if (glGetProgrami(id, GL_LINK_STATUS) == GL_FALSE) {
            var msg = glGetProgramInfoLog(id);
            // The failed program is deleted before throwing, so no half-built program object stays
            // alive.
            glDeleteProgram(id);
            throw new RuntimeException("Failed to link shader: " + msg);
        }

        // A uniform the linked program lacks gets location -1, and OpenGL silently ignores uploads
        // to -1.
        pLoc = glGetUniformLocation(id, "p");
        qLoc = glGetUniformLocation(id, "q");
    }

    private static int compile(long src, long len, int type) {
        var id = glCreateShader(type);
        // The source is passed as native addresses: src points to an array holding one string
        // pointer and len to its length array, which matches the count of one.
        nglShaderSource(id, 1, src, len);
        glCompileShader(id);
        if (glGetShaderi(id, GL_COMPILE_STATUS) == GL_FALSE) {
            var msg = glGetShaderInfoLog(id);
            glDeleteShader(id);
            throw new RuntimeException("Failed to compile shader: " + msg);
        }
        return id;
    }

    private static void delete(int id) {
        glDeleteShader(id);
    }

    private void draw(long pMatrix, long qMatrix) {
        MiscRenderTypes.CUSTOM.setupRenderState();
        glUseProgram(id);
        // A zero address skips the upload, so the program keeps the value it last received for
        // that uniform.
        if (pMatrix != 0)
            nglUniformMatrix4fv(pLoc, 1, false, pMatrix);
        if (qMatrix != 0)
            nglUniformMatrix4fv(qLoc, 1, false, qMatrix);
        BufferUploader.draw(ClientHandler.MESH);
        // The program is unbound before the render state is cleared, which undoes the setup in
        // reverse order.
        glUseProgram(0);
        MiscRenderTypes.CUSTOM.clearRenderState();
    }
}
