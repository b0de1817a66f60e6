package tv.fun.orange.bean;

/** The media detail page answer under the name its screens use: CommonMediaDetailEntity. */
public class MediaPageEntity extends CommonMediaDetailEntity {
}
