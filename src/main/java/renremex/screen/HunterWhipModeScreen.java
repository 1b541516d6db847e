/*
 * Client-only menu for picking the hunter whip's mode. Each of four stacked buttons sends a
 * HunterWhipModePayload with a fixed mode string and then closes the screen. The backdrop and the
 * button column are both centered on the window, and the title is drawn last so it lies on top.
 */
package renremex.screen;

import renremex.network.HunterWhipModePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class HunterWhipModeScreen extends class_465<HunterWhipModeScreenHandler> {

    // Simple 4-button UI on the vanilla demo background texture
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/demo_background.png");

    public HunterWhipModeScreen(HunterWhipModeScreenHandler handler, class_1661 inv, class_2561 title) {
        super(handler, inv, title);
        // These two sizes are also the backdrop's width and height in method_2389, so 176 by 166
        // leaves room around the 160-wide, 120-tall button block.
        this.field_2779 = 166;
        this.field_2792  = 176;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centers a 160 by 120 block whose buttons sit at offsets 0, 25, 50 and 75. Each button is
        // 20 tall, so the last one ends at 95. A 480-wide window gives cx 160.
        int cx = (this.field_22789 - 160) / 2;
        int cy = (this.field_22790 - 120) / 2;

        // Four mode buttons stacked vertically
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.castlevania-weaponry-vcf2qopn.hunter_whip.mode.none"),
                b -> selectMode("none")).method_46434(cx, cy, 160, 20).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.castlevania-weaponry-vcf2qopn.hunter_whip.mode.fire"),
                b -> selectMode("fire")).method_46434(cx, cy + 25, 160, 20).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.castlevania-weaponry-vcf2qopn.hunter_whip.mode.ice"),
                b -> selectMode("ice")).method_46434(cx, cy + 50, 160, 20).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.castlevania-weaponry-vcf2qopn.hunter_whip.mode.lightning"),
                b -> selectMode("lightning")).method_46434(cx, cy + 75, 160, 20).method_46431());
    }

    private void selectMode(String mode) {
        // The payload is sent before the screen closes.
        ClientPlayNetworking.send(new HunterWhipModePayload(mode));
        this.method_25419();
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        // Draws the region of the 256 by 256 texture that starts at 0,0, sized to the backdrop's
        // width and height, at the centered corner.
        ctx.method_25290(class_1921::method_62277, TEXTURE, x, y, 0.0F, 0.0F,
                this.field_2792, this.field_2779, 256, 256);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Calling super first lets the title be drawn after whatever the parent renders.
        super.method_25394(ctx, mouseX, mouseY, delta);
        int cx = this.field_22789 / 2;
        // Puts the title 20 pixels above the first button, so with a 300-tall window the buttons
        // start at 90 and the title at 70.
        int cy = (this.field_22790 - 120) / 2 - 20;
        ctx.method_27534(this.field_22793,
                class_2561.method_43471("gui.castlevania-weaponry-vcf2qopn.hunter_whip.title"),
                cx, cy, 0xFFFFFF);
    }
}
