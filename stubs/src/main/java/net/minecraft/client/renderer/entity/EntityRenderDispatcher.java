// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

/** Records each entity drawn instead of drawing it. */
public class EntityRenderDispatcher {
    public final List<String> draws = new ArrayList<>();
    private boolean renderShadow = true;

    public void m_114468_(boolean renderShadow) {
        this.renderShadow = renderShadow;
    }

    public boolean shouldRenderShadow() {
        return renderShadow;
    }

    public void m_114384_(Entity entity, double x, double y, double z, float yRot, float partialTick, PoseStack poseStack,
            MultiBufferSource buffers, int light) {
        double[] pose = poseStack.last();
        draws.add(String.format("%s at %.3f %.3f %.3f scale %.3f yaw %.1f shadow %s", entity.getType(),
                pose[0] + pose[3] * x, pose[1] + pose[4] * y, pose[2] + pose[5] * z, pose[3], yRot, renderShadow ? "on" : "off"));
    }
}
