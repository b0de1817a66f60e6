/*
 * Growth request that adds an integer energy amount to the common fields.
 */
package tv.fun.orange.growth.requests.request;

public class ReqPlantCollectEnergy extends ReqGrowthBase {
	public int addEnergy;

	public int getAddEnergy() {
		return addEnergy;
	}

	public void setAddEnergy(int addEnergy) {
		this.addEnergy = addEnergy;
	}
}
