// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/** Translations and scales only: a point p maps to offset + scale * p. */
public class PoseStack {
    private final Deque<double[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new double[]{0, 0, 0, 1, 1, 1});
    }

    public void m_85836_() {
        poses.push(poses.peek().clone());
    }

    public void m_85849_() {
        if (poses.size() == 1) {
            throw new IllegalStateException("Pose stack underflow");
        }
        poses.pop();
    }

    public void m_85837_(double x, double y, double z) {
        double[] pose = poses.peek();
        pose[0] += pose[3] * x;
        pose[1] += pose[4] * y;
        pose[2] += pose[5] * z;
    }

    public void m_85841_(float x, float y, float z) {
        double[] pose = poses.peek();
        pose[3] *= x;
        pose[4] *= y;
        pose[5] *= z;
    }

    /** The current offset (0 to 2) and scale (3 to 5). */
    public double[] last() {
        return poses.peek().clone();
    }

    public int depth() {
        return poses.size();
    }
}
