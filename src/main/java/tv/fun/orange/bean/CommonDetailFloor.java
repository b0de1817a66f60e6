/*
 * Wraps a response of detail-page floors. On top of ResBase it carries a DetailFloor whose items
 * list holds Floor entries, each with a style template, name, URL, a list of MediaExtend items and
 * a load state. The nested classes are inner rather than static, so each Floor is tied to a
 * DetailFloor and each DetailFloor to a CommonDetailFloor, and toString prints the whole nesting.
 */
package tv.fun.orange.bean;

import java.util.List;

import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.media.bean.MediaExtend;

public class CommonDetailFloor extends ResBase {
    public DetailFloor data;

    public DetailFloor getData() {
        return data;
    }

    public void setData(DetailFloor data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CommonDetailFloor{" +
                "data=" + data +
                '}';
    }

    /**
     * Being a non-static inner class, it can only be constructed through an existing
     * CommonDetailFloor, as outer.new DetailFloor().
     */
    public class DetailFloor {
        public List<Floor> items;

        public List<Floor> getItems() {
            return items;
        }

        public void setItems(List<Floor> items) {
            this.items = items;
        }

        public class Floor {

            public String style_template;
            public String name;
            public String url;
            public List<MediaExtend> data;
            /**
             * Starts as NO_NETWORK and keeps that value until setLoadState is called, so a floor
             * whose state was never updated reports NO_NETWORK.
             */
            public JsonLoadObserver.StateCode loadState = JsonLoadObserver.StateCode.NO_NETWORK;

            public List<MediaExtend> getData() {
                return data;
            }

            public JsonLoadObserver.StateCode getLoadState() {
                return loadState;
            }

            public String getName() {
                return name;
            }

            public String getStyle_template() {
                return style_template;
            }

            public String getUrl() {
                return url;
            }

            public void setData(List<MediaExtend> data) {
                this.data = data;
            }

            public void setLoadState(JsonLoadObserver.StateCode loadState) {
                this.loadState = loadState;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStyle_template(String style_template) {
                this.style_template = style_template;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Includes data, so the output also contains each MediaExtend's own toString and can
             * grow long for large lists.
             */
            @Override
            public String toString() {
                return "Floor{" +
                        "style_template='" + style_template + '\'' +
                        ", name='" + name + '\'' +
                        ", url='" + url + '\'' +
                        ", loadState=" + loadState +
                        ", data=" + data +
                        '}';
            }
        }
    }
}
