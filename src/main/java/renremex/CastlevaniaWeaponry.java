/*
 * Sets up the mod's shared content when the game loads. It registers twelve items, three
 * projectile entity types and four sound events, stores each result in a public static field, and
 * connects two client-to-server messages to handlers. The whip message writes a mode value into
 * the held whip's stored data, and the grapple message hands off to CombatCrossItem.handleGrapple.
 * All registration happens inside onInitialize, so the static fields stay null until it has run,
 * and other code, the client initializer included, must read them only afterwards. The items are
 * then listed in one creative tab in declaration order.
 */
package renremex;

import renremex.entity.CrossProjectileEntity;
import renremex.entity.HolyWaterProjectileEntity;
import renremex.entity.ScytheOrbitProjectileEntity;
import renremex.item.AlucardSwordItem;
import renremex.item.CastlevaniaWeaponryItem;
import renremex.item.ClaimhSolaisItem;
import renremex.item.CombatCrossItem;
import renremex.item.CrissaegrimItem;
import renremex.item.CrossItem;
import renremex.item.DeathScytheItem;
import renremex.item.HolyWaterItem;
import renremex.item.HunterWhipItem;
import renremex.item.MorningStarItem;
import renremex.item.MuramasaItem;
import renremex.item.VampireKillerItem;
import renremex.network.CombatCrossGrapplePayload;
import renremex.network.HunterWhipModePayload;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CastlevaniaWeaponry implements ModInitializer {

    /**
     * This is the namespace for every identifier registered below and also the logger's name. The
     * client's key binding, category and screen title translation keys spell out the same string
     * by hand, so a change here must be repeated there.
     */
    public static final String MOD_ID = "castlevania-weaponry-vcf2qopn";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * These fields are filled by onInitialize through registerItem. The network receivers, the
     * creative tab listener and the client tick handler then read them to test which item a player
     * holds.
     */
    public static class_1792 CASTLEVANIA_WEAPONRY_ITEM;
    public static class_1792 VAMPIRE_KILLER_ITEM;
    public static class_1792 MORNING_STAR_ITEM;
    public static class_1792 HUNTER_WHIP_ITEM;
    public static class_1792 COMBAT_CROSS_ITEM;
    public static class_1792 CROSS_ITEM;
    public static class_1792 CRISSAEGRIM_ITEM;
    public static class_1792 ALUCARD_SWORD_ITEM;
    public static class_1792 CLAIMH_SOLAIS_ITEM;
    public static class_1792 MURAMASA_ITEM;
    public static class_1792 DEATH_SCYTHE_ITEM;
    public static class_1792 HOLY_WATER_ITEM;

    // Sound events
    public static class_3414 HUNTER_WHIP_SPIN_SOUND;
    public static class_3414 CRISSAEGRIM_SLASH_SOUND;
    public static class_3414 CLAIMH_SOLAIS_SLASH_SOUND;
    public static class_3414 COMBAT_CROSS_WHIP_SOUND;

    // Entity types
    public static class_1299<CrossProjectileEntity> CROSS_PROJECTILE_ENTITY_TYPE;
    public static class_1299<ScytheOrbitProjectileEntity> SCYTHE_ORBIT_ENTITY_TYPE;
    public static class_1299<HolyWaterProjectileEntity> HOLY_WATER_PROJECTILE_ENTITY_TYPE;

    @Override
    public void onInitialize() {

        LOGGER.info("Initializing Castlevania Weaponry Mod!");

        // Register items
        class_2960 itemId = class_2960.method_60655(MOD_ID, "renremex");
        // Each item repeats three steps: build an id in MOD_ID's namespace, wrap it as a key for
        // the item registry, then pass the key, a constructor and fresh settings to registerItem.
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        // The settings already carry the key here, and registerItem applies that same key again
        // before building the item, so both calls must use the key built just above.
        CASTLEVANIA_WEAPONRY_ITEM = registerItem(itemKey,
                settings -> new CastlevaniaWeaponryItem(settings),
                new class_1792.class_1793().method_63686(itemKey).method_7889(1));

        class_2960 vampireId = class_2960.method_60655(MOD_ID, "vampire_killer");
        class_5321<class_1792> vampireKey = class_5321.method_29179(class_7924.field_41197, vampireId);
        VAMPIRE_KILLER_ITEM = registerItem(vampireKey,
                settings -> new VampireKillerItem(settings),
                new class_1792.class_1793().method_63686(vampireKey).method_7889(1));

        class_2960 morningStarId = class_2960.method_60655(MOD_ID, "morning_star");
        class_5321<class_1792> morningStarKey = class_5321.method_29179(class_7924.field_41197, morningStarId);
        MORNING_STAR_ITEM = registerItem(morningStarKey,
                settings -> new MorningStarItem(settings),
                new class_1792.class_1793().method_63686(morningStarKey).method_7889(1));

        class_2960 hunterWhipId = class_2960.method_60655(MOD_ID, "hunter_whip");
        class_5321<class_1792> hunterWhipKey = class_5321.method_29179(class_7924.field_41197, hunterWhipId);
        HUNTER_WHIP_ITEM = registerItem(hunterWhipKey,
                settings -> new HunterWhipItem(settings),
                new class_1792.class_1793().method_63686(hunterWhipKey).method_7889(1));

        class_2960 combatCrossId = class_2960.method_60655(MOD_ID, "combat_cross");
        class_5321<class_1792> combatCrossKey = class_5321.method_29179(class_7924.field_41197, combatCrossId);
        COMBAT_CROSS_ITEM = registerItem(combatCrossKey,
                settings -> new CombatCrossItem(settings),
                new class_1792.class_1793().method_63686(combatCrossKey).method_7889(1));

        class_2960 crossId = class_2960.method_60655(MOD_ID, "cross");
        class_5321<class_1792> crossKey = class_5321.method_29179(class_7924.field_41197, crossId);
        CROSS_ITEM = registerItem(crossKey,
                settings -> new CrossItem(settings),
                new class_1792.class_1793().method_63686(crossKey).method_7889(1));

        class_2960 crissaegrimId = class_2960.method_60655(MOD_ID, "crissaegrim");
        class_5321<class_1792> crissaegrimKey = class_5321.method_29179(class_7924.field_41197, crissaegrimId);
        CRISSAEGRIM_ITEM = registerItem(crissaegrimKey,
                settings -> new CrissaegrimItem(settings),
                new class_1792.class_1793().method_63686(crissaegrimKey).method_7889(1));

        class_2960 alucardSwordId = class_2960.method_60655(MOD_ID, "alucard_sword");
        class_5321<class_1792> alucardSwordKey = class_5321.method_29179(class_7924.field_41197, alucardSwordId);
        ALUCARD_SWORD_ITEM = registerItem(alucardSwordKey,
                settings -> new AlucardSwordItem(settings),
                new class_1792.class_1793().method_63686(alucardSwordKey).method_7889(1));

        class_2960 claimhSolaisId = class_2960.method_60655(MOD_ID, "claimh_solais");
        class_5321<class_1792> claimhSolaisKey = class_5321.method_29179(class_7924.field_41197, claimhSolaisId);
        CLAIMH_SOLAIS_ITEM = registerItem(claimhSolaisKey,
                settings -> new ClaimhSolaisItem(settings),
                new class_1792.class_1793().method_63686(claimhSolaisKey).method_7889(1));

        class_2960 muramasaId = class_2960.method_60655(MOD_ID, "muramasa");
        class_5321<class_1792> muramasaKey = class_5321.method_29179(class_7924.field_41197, muramasaId);
        MURAMASA_ITEM = registerItem(muramasaKey,
                settings -> new MuramasaItem(settings),
                new class_1792.class_1793().method_63686(muramasaKey).method_7889(1));

        class_2960 deathScytheId = class_2960.method_60655(MOD_ID, "death_scythe");
        class_5321<class_1792> deathScytheKey = class_5321.method_29179(class_7924.field_41197, deathScytheId);
        DEATH_SCYTHE_ITEM = registerItem(deathScytheKey,
                settings -> new DeathScytheItem(settings),
                new class_1792.class_1793().method_63686(deathScytheKey).method_7889(1));

        class_2960 holyWaterId = class_2960.method_60655(MOD_ID, "holy_water");
        class_5321<class_1792> holyWaterKey = class_5321.method_29179(class_7924.field_41197, holyWaterId);
        HOLY_WATER_ITEM = registerItem(holyWaterKey,
                settings -> new HolyWaterItem(settings),
                new class_1792.class_1793().method_63686(holyWaterKey).method_7889(1));

        // Register entity types
        class_2960 crossProjectileId = class_2960.method_60655(MOD_ID, "cross_projectile");
        // Entity types use the same id-then-key pattern with a key for the entity type registry.
        // The builder is given the key before it builds, and the built type is then registered
        // under that key.
        class_5321<class_1299<?>> crossProjectileKey = class_5321.method_29179(class_7924.field_41266, crossProjectileId);
        // The three projectiles share the same spawn group argument and differ only in constructor
        // and the two size numbers. This one and the scythe orbit use 0.5 by 0.5, while the holy
        // water projectile uses 0.25 by 0.25.
        CROSS_PROJECTILE_ENTITY_TYPE = class_2378.method_39197(class_7923.field_41177, crossProjectileKey,
                class_1299.class_1300.method_5903(
                        CrossProjectileEntity::new,
                        class_1311.field_17715
                ).method_17687(0.5f, 0.5f).method_5905(crossProjectileKey)
        );

        class_2960 scytheOrbitId = class_2960.method_60655(MOD_ID, "scythe_orbit");
        class_5321<class_1299<?>> scytheOrbitKey = class_5321.method_29179(class_7924.field_41266, scytheOrbitId);
        SCYTHE_ORBIT_ENTITY_TYPE = class_2378.method_39197(class_7923.field_41177, scytheOrbitKey,
                class_1299.class_1300.method_5903(
                        ScytheOrbitProjectileEntity::new,
                        class_1311.field_17715
                ).method_17687(0.5f, 0.5f).method_5905(scytheOrbitKey)
        );

        class_2960 holyWaterProjectileId = class_2960.method_60655(MOD_ID, "holy_water_projectile");
        class_5321<class_1299<?>> holyWaterProjectileKey = class_5321.method_29179(class_7924.field_41266, holyWaterProjectileId);
        HOLY_WATER_PROJECTILE_ENTITY_TYPE = class_2378.method_39197(class_7923.field_41177, holyWaterProjectileKey,
                class_1299.class_1300.method_5903(
                        HolyWaterProjectileEntity::new,
                        class_1311.field_17715
                ).method_17687(0.25f, 0.25f).method_5905(holyWaterProjectileKey)
        );

        // Register sounds
        HUNTER_WHIP_SPIN_SOUND = class_2378.method_10230(class_7923.field_41172,
                class_2960.method_60655(MOD_ID, "hunter_whip_spin"),
                class_3414.method_47908(class_2960.method_60655(MOD_ID, "hunter_whip_spin")));

        // Each sound is registered under the same id its event is created from, so one name per
        // sound links the registry entry to the event. The four calls differ only in that name.
        CRISSAEGRIM_SLASH_SOUND = class_2378.method_10230(class_7923.field_41172,
                class_2960.method_60655(MOD_ID, "crissaegrim_slash"),
                class_3414.method_47908(class_2960.method_60655(MOD_ID, "crissaegrim_slash")));

        CLAIMH_SOLAIS_SLASH_SOUND = class_2378.method_10230(class_7923.field_41172,
                class_2960.method_60655(MOD_ID, "claimh_solais_slash"),
                class_3414.method_47908(class_2960.method_60655(MOD_ID, "claimh_solais_slash")));

        COMBAT_CROSS_WHIP_SOUND = class_2378.method_10230(class_7923.field_41172,
                class_2960.method_60655(MOD_ID, "combat_cross_whip"),
                class_3414.method_47908(class_2960.method_60655(MOD_ID, "combat_cross_whip")));

        // Register networking
        PayloadTypeRegistry.playC2S().register(HunterWhipModePayload.ID, HunterWhipModePayload.CODEC);
        // The type registration binds this id to its codec for client-to-server play traffic, and
        // the receiver below acts on each decoded message.
        ServerPlayNetworking.registerGlobalReceiver(HunterWhipModePayload.ID,
                (HunterWhipModePayload payload, ServerPlayNetworking.Context context) -> {
                    // The work is queued on the server's executor, and the stack from method_6047
                    // is read only when that work runs. The check therefore sees what the player
                    // holds at that moment, not when the packet arrived.
                    context.server().execute(() -> {
                        class_1799 stack = context.player().method_6047();
                        // A message that arrives while anything but the hunter whip is held is
                        // dropped with no reply.
                        if (stack.method_31574(HUNTER_WHIP_ITEM)) {
                            // This is a read, change and write back. The stack's stored data, or
                            // the given default when it has none, becomes a compound; the
                            // "HunterWhipMode" entry is set to the payload's mode; and the result
                            // is stored on the stack again. Other keys in that compound stay as
                            // they were, and a later message overwrites the same entry.
                            var nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
                            nbt.method_10582("HunterWhipMode", payload.mode());
                            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                        }
                    });
                }
        );

        // This follows the same pattern as the whip message. The grapple payload's contents are
        // never read here, so the message's arrival alone triggers the grapple.
        PayloadTypeRegistry.playC2S().register(CombatCrossGrapplePayload.ID, CombatCrossGrapplePayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(CombatCrossGrapplePayload.ID,
                (CombatCrossGrapplePayload payload, ServerPlayNetworking.Context context) -> {
                    context.server().execute(() -> {
                        class_1799 stack = context.player().method_6047();
                        // The held-item check is repeated on the server side. handleGrapple
                        // receives the result of method_51469 on the player, together with the
                        // player itself.
                        if (stack.method_31574(COMBAT_CROSS_ITEM)) {
                            CombatCrossItem.handleGrapple(context.player().method_51469(), context.player());
                        }
                    });
                }
        );

        // Add items to creative menu
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            // The listener adds the twelve items to this tab in the order players see them. It
            // runs when the tab's entries are built, which is after onInitialize has filled the
            // fields.
            entries.method_45421(CASTLEVANIA_WEAPONRY_ITEM);
            entries.method_45421(VAMPIRE_KILLER_ITEM);
            entries.method_45421(MORNING_STAR_ITEM);
            entries.method_45421(HUNTER_WHIP_ITEM);
            entries.method_45421(COMBAT_CROSS_ITEM);
            entries.method_45421(CROSS_ITEM);
            entries.method_45421(CRISSAEGRIM_ITEM);
            entries.method_45421(ALUCARD_SWORD_ITEM);
            entries.method_45421(CLAIMH_SOLAIS_ITEM);
            entries.method_45421(MURAMASA_ITEM);
            entries.method_45421(DEATH_SCYTHE_ITEM);
            entries.method_45421(HOLY_WATER_ITEM);
        });
    }

    /**
     * Applies the key to the settings, hands them to the factory to build the item, and registers
     * that item under the key in the item registry. The item is returned with its own type T, so
     * callers need no cast. Because the key is set before the factory runs, each item is built
     * from settings that already carry its key.
     */
    private static <T extends class_1792> T registerItem(class_5321<class_1792> key,
                                                          Function<class_1792.class_1793, T> factory,
                                                          class_1792.class_1793 settings) {
        class_1792.class_1793 idSettings = settings.method_63686(key);
        T item = factory.apply(idSettings);
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
