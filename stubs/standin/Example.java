// Stand-in host: the README's start command. Boots the mod in the stand-in game and drives one car, printing what the mod's code computed.
package standin;

import com.selroren.carmod.content.entities.car.STCarEntity;
import com.selroren.carmod.content.items.FuelCanisterItem;
import com.selroren.carmod.init.STCarEntities;
import com.selroren.carmod.init.STCarItems;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Example {
    public static void main(String[] args) {
        Game game = Game.boot();
        System.out.printf("Booted %s: %d items, %d blocks, %d sounds registered in its namespace%n", game.mod.modId,
                count(ForgeRegistries.ITEMS), count(ForgeRegistries.BLOCKS), count(ForgeRegistries.SOUND_EVENTS));

        STCarEntity car = game.spawn(STCarEntities.APOCALYPSE_CAR.get(), 0, 0, 0);
        game.tick();
        System.out.printf("Spawned %s at %s, fuel %.1f%n", car.m_6095_(), car.m_20182_(), car.getFuel());

        game.give(new ItemStack(STCarItems.FUEL_CANISTER.get()));
        for (int i = 0; i < 3; i++) game.useOn(car);
        ItemStack can = game.held();
        System.out.printf("Fuelled: car %.1f, canister %.1f left%n", car.getFuel(), ((FuelCanisterItem) can.m_41720_()).getFuel(can));

        game.give(new ItemStack(STCarItems.APOCALYPSE_CAR_KEYS.get()));
        game.useOn(car);
        game.tick();
        System.out.printf("Engine on: %s (client sees %s)%n", car.isTurnedOn(), game.client(car).isTurnedOn());

        game.give(ItemStack.f_41583_);
        game.useOn(car);
        game.tick();
        System.out.printf("Riding: %s%n", game.player.m_20202_() == game.client(car));

        game.input(0, 1);
        game.tick(40);
        STCarEntity clientCar = game.client(car);
        System.out.printf("After 40 ticks forward: speed %.3f blocks/tick, client car at %s, server car at %s, fuel %.2f%n",
                clientCar.m_20184_().m_82553_(), clientCar.m_20182_(), car.m_20182_(), car.getFuel());
        game.input(0, 0);
    }

    private static long count(net.minecraftforge.registries.IForgeRegistry<?> registry) {
        return ((net.minecraft.core.Registry<?>) registry).keySet().stream().filter(id -> id.m_135827_().equals("stdrive")).count();
    }
}
