/*
 * Signals an energy change with an amount. The type field holds ADD_ENERGY (1) or ADD_PEST (2),
 * although the constructor accepts any int.
 */
package tv.fun.orange.growth.event;

public class EventEnergyChange {
    public static final int ADD_ENERGY = 1;
    public static final int ADD_PEST = 2;
    public int type;
    public int addEnergy;

    public EventEnergyChange(int type, int addEnergy) {
        this.type = type;
        this.addEnergy = addEnergy;
    }

    public int getAddEnergy() {
        return addEnergy;
    }

    public int getType() {
        return type;
    }
}
