/*
 * Plain bean for one recipe category or tag, filled from the recipe list responses and extended by
 * RecipeSortDetailListBean's items to add their sub-tags.
 */
package tv.fun.orange.media.bean.foods;

/**
 * A recipe category or sub-category as the recipe lists return it; viewType tells the sort list
 * which row layout shows it.
 */
public class RecipeBaseItemsBean {
    /**
     * A primitive int, so an id the response leaves out reads as 0.
     */
    public int id;
    public String name;
    public String icon;
    /**
     * Spelled in snake case, as are its getter and setter; renaming any of them changes the
     * property name a bean mapper sees.
     */
    public String action_template;
    public int viewType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAction_template() {
        return action_template;
    }

    public void setAction_template(String action_template) {
        this.action_template = action_template;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
