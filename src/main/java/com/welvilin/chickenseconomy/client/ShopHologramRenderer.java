/*
 * Draws floating labels over shops in the world each frame. For each shop in ClientShopData within
 * range of the camera, it moves the pose to the top centre of the shop's block, spins the shop's
 * display item there, then draws two camera-facing text lines above it. The handler is called for
 * every render stage but only acts at AFTER_PARTICLES. Items and text are gathered in one buffer
 * source and drawn together after the loop.
 */
package com.welvilin.chickenseconomy.client;

import com.welvilin.chickenseconomy.Main;
import com.welvilin.chickenseconomy.shop.ShopSavedData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = Main.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ShopHologramRenderer {

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // Without this filter the labels would be drawn once for every stage of each frame instead
        // of once.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        // Skips frames with no world or player loaded.
        if (level == null || mc.f_91074_ == null) return;

        Vec3 camPos = event.getCamera().m_90583_();
        PoseStack poseStack = event.getPoseStack();
        // Collects item and text geometry from every shop until the flush at the end.
        MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();

        for (Map.Entry<BlockPos, ClientShopData.ClientShopEntry> entry : ClientShopData.getAll().entrySet()) {
            BlockPos pos = entry.getKey();
            ClientShopData.ClientShopEntry shop = entry.getValue();

            // Only render if roughly within 16 blocks
            if (pos.m_203193_(camPos) > 256) continue;

            ItemStack displayStack = shop.displayStack();
            // The pose stack is relative to the camera, so world coordinates are shifted by the
            // camera position: a block at x=10 seen from x=12.3 gives 10.5-12.3=-1.8. The 0.5
            // offsets centre on the block and 1.25 lifts the label above it.
            double x = pos.m_123341_() + 0.5 - camPos.f_82479_;
            double y = pos.m_123342_() + 1.25 - camPos.f_82480_;
            double z = pos.m_123343_() + 0.5 - camPos.f_82481_;

            // Paired with the pop at the end of the loop so each shop's translation does not carry
            // over to the next shop.
            poseStack.m_85836_();
            poseStack.m_85837_(x, y, z);

            // Render Spinning Item
            if (displayStack != null && !displayStack.m_41619_()) {
                // This inner push and pop keep the spin on the item only, so the text above stays
                // unrotated.
                poseStack.m_85836_();
                
                // Rotate spinning 3D
                float rotationAngle = (level.m_46467_() + event.getPartialTick()) * 3.0f;
                // The angle grows by 3 per tick, and the partial tick smooths it between ticks:
                // time 40 with partial 0.5 gives 121.5.
                poseStack.m_252781_(Axis.f_252436_.m_252977_(rotationAngle));
                poseStack.m_85841_(1.0f, 1.0f, 1.0f);
                
                ItemRenderer itemRenderer = mc.m_91291_();
                itemRenderer.m_269128_(displayStack, ItemDisplayContext.GROUND, 15728880, 0, poseStack, bufferSource, level, 0);
                
                poseStack.m_85849_();
            }

            // Render Billboarded Text floating above the item
            poseStack.m_85837_(0, 0.55, 0);
            
            // Rotate text to face the player camera
            poseStack.m_252781_(event.getCamera().m_253121_());
            // Negative X and Y flip the axes for font coordinates, and 0.025 shrinks each font
            // unit.
            poseStack.m_85841_(-0.025F, -0.025F, 0.025F); // Text size
            
            Font font = mc.f_91062_;
            Matrix4f matrix = poseStack.m_85850_().m_252922_();

            String prefix = shop.isServer() ? "SERVER " : "";
            boolean isBuy = shop.mode() == ShopSavedData.ShopMode.BUY;
            
            // Line 1: Text Tag
            Component tag = Component.m_237113_("[" + prefix + (isBuy ? "BUY" : "SELL") + "]");
            // Server shops are always purple whatever their mode, so "[SERVER SELL]" is purple,
            // not orange.
            int tagColor = shop.isServer() ? 0xDD55FF : (isBuy ? 0x55FF55 : 0xFFAA00);
            // Half the text width as the x offset centres the line. At y -10 it sits above the
            // details line at y 2.
            font.m_272077_(tag, -font.m_92852_(tag) / 2.0F, -10, tagColor, false, matrix, bufferSource, Font.DisplayMode.SEE_THROUGH, 0x40000000, 15728880);

            // Line 2: Quantity and Price
            Component details = Component.m_237113_(shop.quantity() + "x for $" + shop.price());
            font.m_272077_(details, -font.m_92852_(details) / 2.0F, 2, 0xFFFFFF, false, matrix, bufferSource, Font.DisplayMode.SEE_THROUGH, 0x40000000, 15728880);

            poseStack.m_85849_();
        }

        // Draws everything batched during the loop in one pass.
        bufferSource.m_109911_();
    }
}
