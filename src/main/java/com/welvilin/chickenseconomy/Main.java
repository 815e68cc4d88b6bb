/*
 * Hooks the mod into Forge loading. The constructor registers menu types, items and sounds on the
 * mod event bus and attaches the common and client setup handlers. It then puts the instance on
 * the global Forge bus so that its annotated command handler runs. Common setup registers
 * networking, and client setup binds the trade menu type to a factory that builds a TradeScreen.
 * When the command dispatcher is built, the economy, shop, server shop, trade, repair, damage,
 * chip exchange and disenchant commands are all added to it.
 */
package com.welvilin.chickenseconomy;

import com.welvilin.chickenseconomy.client.TradeScreen;
import com.welvilin.chickenseconomy.command.economy.ChipExchangeCommand;
import com.welvilin.chickenseconomy.command.economy.DisenchantCommand;
import com.welvilin.chickenseconomy.command.economy.EconomyCommands;
import com.welvilin.chickenseconomy.command.economy.RepairCommand;
import com.welvilin.chickenseconomy.command.economy.ServerShopCommand;
import com.welvilin.chickenseconomy.command.economy.ShopCommand;
import com.welvilin.chickenseconomy.command.economy.TradeCommand;
import com.welvilin.chickenseconomy.command.utility.DamageCommand;
import com.welvilin.chickenseconomy.item.ModItems;
import com.welvilin.chickenseconomy.menu.ModMenuTypes;
import com.welvilin.chickenseconomy.menu.TradeMenu;
import com.welvilin.chickenseconomy.network.ModNetworking;
import com.welvilin.chickenseconomy.sound.ModSounds;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Main.MOD_ID)
public class Main {
    public static final String MOD_ID = "chickenseconomy";

    public Main() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModMenuTypes.register(modEventBus);
        ModItems.register(modEventBus);
        ModSounds.register(modEventBus);
        
        // These two listeners go on the mod bus, which carries lifecycle events, while the
        // commands handler below relies on the game bus instead.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
        
        // Without this call the @SubscribeEvent method would never receive RegisterCommandsEvent,
        // so no command would exist in game.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers the registration to the main thread after the parallel setup phase.
        event.enqueueWork(() -> {
            ModNetworking.register();
        });
    }
    
    private void clientSetup(final FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // TRADE_MENU.get() is read inside the queued work, once the mod-bus registrations from
            // the constructor have run.
            MenuScreens.<TradeMenu, TradeScreen>m_96206_(
                ModMenuTypes.TRADE_MENU.get(), 
                (menu, inv, title) -> new TradeScreen(menu, inv, title)
            );
        });
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        EconomyCommands.register(event.getDispatcher());
        // Shop, server shop and disenchant also take the build context, while the other commands
        // need only the dispatcher.
        ShopCommand.register(event.getDispatcher(), event.getBuildContext()); // Register shop
        ServerShopCommand.register(event.getDispatcher(), event.getBuildContext()); // Register serverShop
        TradeCommand.register(event.getDispatcher()); // Register trade
        RepairCommand.register(event.getDispatcher()); // Register repair
        DamageCommand.register(event.getDispatcher()); // Register damage
        ChipExchangeCommand.register(event.getDispatcher()); // Register chipExchange
        DisenchantCommand.register(event.getDispatcher(), event.getBuildContext()); // Register disenchant
    }
}
