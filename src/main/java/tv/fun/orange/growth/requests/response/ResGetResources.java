/*
 * Response holder for the current resources: data wraps one list of PlantingResource entries.
 */
package tv.fun.orange.growth.requests.response;

import java.io.Serializable;
import java.util.List;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.PlantingResource;

/**
 * 获取当前资源集合
 */
public class ResGetResources extends ResBase {
    /**
     * Inner class tied to an enclosing ResGetResources; the list is null until set and is stored
     * and returned without copying.
     */
    public class ResData implements Serializable{
        public List<PlantingResource> infos;

        public List<PlantingResource> getInfos() {
            return infos;
        }

        public void setInfos(List<PlantingResource> infos) {
            this.infos = infos;
        }
    }

    public ResData data;

    public ResData getData() {
        return data;
    }

    public void setData(ResData data) {
        this.data = data;
    }
}
