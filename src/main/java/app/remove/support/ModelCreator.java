/*
 * Rebuilds app model objects from an Android Parcel for one of thirty model types, chosen by the
 * kind number given at construction, and allocates typed arrays for the same kind.
 * createFromParcel reads primitive fields in a fixed sequence and passes nested objects to the
 * CREATOR fields of their own classes. One parcel can therefore hold a tree, such as a template
 * category holding templates, which hold concepts, which hold effects and attributes. Each case
 * must read values in exactly the order and encoding they were written, because one extra or
 * missing read shifts every later field.
 */
package app.remove.support;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.UUID;

import ixvelio.app.remove.data.SaveImageResult;
import ixvelio.app.remove.norvitra.data.PassportTemplate;
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData;
import ixvelio.app.remove.norvitra.screen.save.SaveResult;
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem;
import ixvelio.app.remove.screen.preview.addtext.EditorTextStyle;
import ixvelio.app.remove.screen.preview.addtext.TextAlignment;
import ixvelio.app.remove.melvovan.data.MelvoVanHomeConfig;
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory;
import ixvelio.app.remove.melvovan.data.MelvoVanResizeCustomSize;
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape;
import ixvelio.app.remove.melvovan.data.editor.stock.SearchPhotoResult;
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem;
import ixvelio.app.remove.melvovan.data.editor.stock.Urls;
import ixvelio.app.remove.melvovan.data.editor.stock.User;
import ixvelio.app.remove.melvovan.data.template.AspectRatio;
import ixvelio.app.remove.melvovan.data.template.Attributes;
import ixvelio.app.remove.melvovan.data.template.Background;
import ixvelio.app.remove.melvovan.data.template.BoundingBox;
import ixvelio.app.remove.melvovan.data.template.Center;
import ixvelio.app.remove.melvovan.data.template.Concept;
import ixvelio.app.remove.melvovan.data.template.Effect;
import ixvelio.app.remove.melvovan.data.template.Font;
import ixvelio.app.remove.melvovan.data.template.Image;
import ixvelio.app.remove.melvovan.data.template.Position;
import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.data.template.Text;
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem;
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline;
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow;
import ixvelio.app.remove.melvovan.screen.home.MelvoVanRemoveBackgroundItem;
import ixvelio.app.remove.melvovan.screen.home.list.TemplateItem;

/**
 * Each instance serves a single type: the kind value selects the branch in both methods, so a
 * given instance always parses and allocates the same class.
 */
public final class ModelCreator implements Parcelable.Creator<Object> {
    /**
     * Kinds 0 to 28 map to the explicit cases. Every other value, including negative ones and 29,
     * falls to the default branch and is treated as TemplateItem.
     */
    public final int kind;

    /**
     * No range check is made here, so an unexpected kind shows up only later, as TemplateItem
     * parsing.
     */
    public ModelCreator(int i) {
        this.kind = i;
    }

    /**
     * Reads written inline as constructor arguments still happen in parameter order, because Java
     * evaluates arguments left to right, so each constructor's parameter list is also the read
     * layout. Values that need more than one read are pulled into locals first. An optional value
     * is an int marker followed by the value only when the marker is non-zero.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return new NorviTraRemovedImageData((Uri) parcel.readParcelable(NorviTraRemovedImageData.class.getClassLoader()));
            case 1:
                // Only the PassportTemplate read on the next line has no marker, so it must always
                // have been written; the five SaveImageResult slots around it may each be null.
                SaveImageResult firstResult = parcel.readInt() == 0 ? null : SaveImageResult.CREATOR.createFromParcel(parcel);
                PassportTemplate template = PassportTemplate.CREATOR.createFromParcel(parcel);
                SaveImageResult secondResult = parcel.readInt() == 0 ? null : SaveImageResult.CREATOR.createFromParcel(parcel);
                SaveImageResult thirdResult = parcel.readInt() == 0 ? null : SaveImageResult.CREATOR.createFromParcel(parcel);
                SaveImageResult fourthResult = parcel.readInt() == 0 ? null : SaveImageResult.CREATOR.createFromParcel(parcel);
                return new SaveResult(firstResult, template, secondResult, thirdResult, fourthResult, parcel.readInt() != 0 ? SaveImageResult.CREATOR.createFromParcel(parcel) : null);
            case 2:
                // Plain booleans take one int, where any non-zero value means true. Strings have
                // no marker and come back null if null was written.
                return new HomeServiceUseCaseItem(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString());
            case 3:
                // The UUID arrives through Java serialization and is cast. The alignment is stored
                // by enum name, so TextAlignment.valueOf throws IllegalArgumentException for an
                // unknown name and NullPointerException for a null one.
                return new EditorTextStyle((UUID) parcel.readSerializable(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt(), TextAlignment.valueOf(parcel.readString()), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readFloat(), parcel.readString(), parcel.readFloat(), parcel.readFloat(), parcel.readString(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat());
            case 4:
                // Nullable Integer example: the ints 1, 42 give Integer 42 and consume two ints,
                // while a single 0 gives null and consumes only one.
                Integer firstNumber = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer secondNumber = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer thirdNumber = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                // Nullable Boolean example: marker then value, so 1, 0 gives FALSE, 1, 5 gives
                // TRUE, and a lone 0 gives null.
                Boolean configFlag = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Integer fourthNumber = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer fifthNumber = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer sixthNumber = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String configText = parcel.readString();
                // The final Boolean is read inline after configText, matching its place as the
                // last constructor argument.
                return new MelvoVanHomeConfig(firstNumber, secondNumber, thirdNumber, configFlag, fourthNumber, fifthNumber, sixthNumber, configText, parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
            case 5:
                String categoryFirstText = parcel.readString();
                String categorySecondText = parcel.readString();
                String categoryThirdText = parcel.readString();
                String categoryFourthText = parcel.readString();
                // This list has its own marker before the count. A 0 marker yields a null list,
                // while marker 1 with count 0 yields an empty list. Marker 1 with count 2 parses
                // two Template objects in sequence.
                ArrayList templates = null;
                if (parcel.readInt() != 0) {
                    int templateCount = parcel.readInt();
                    // A negative count makes the ArrayList constructor throw
                    // IllegalArgumentException before the loop starts.
                    templates = new ArrayList(templateCount);
                    for (int i = 0; i != templateCount; i++) {
                        templates.add(Template.CREATOR.createFromParcel(parcel));
                    }
                }
                // The trailing string and optional Float come after the whole list, so every
                // template must be fully consumed first.
                return new MelvoVanHomeTemplateCategory(categoryFirstText, categorySecondText, categoryThirdText, categoryFourthText, templates, parcel.readString(), parcel.readInt() != 0 ? Float.valueOf(parcel.readFloat()) : null);
            case 6:
                // The long follows the two ints. Reading it as an int would misalign anything
                // written after this object.
                return new MelvoVanResizeCustomSize(parcel.readInt(), parcel.readInt(), parcel.readLong());
            case 7:
                // The nullable Boolean sits between plain strings, so it consumes one or two ints
                // depending on its marker.
                return new ImageGraphicShape(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readString(), parcel.readString());
            case 8:
                // Unlike the template and effect lists, this list has no marker: the count is read
                // at once, and the result is always a non-null list, empty for count 0.
                int itemCount = parcel.readInt();
                ArrayList items = new ArrayList(itemCount);
                for (int i = 0; i != itemCount; i++) {
                    items.add(StockPhotoItem.CREATOR.createFromParcel(parcel));
                }
                return new SearchPhotoResult(items);
            case 9:
                // The four trailing optional fields each carry their own marker. Urls and User are
                // parsed by their own creators only when their marker is non-zero.
                return new StockPhotoItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Urls.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readInt() != 0 ? User.CREATOR.createFromParcel(parcel) : null);
            case 10:
                return new Urls(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 11:
                return new User(parcel.readString());
            case 12:
                return new AspectRatio(parcel.readInt(), parcel.readInt());
            case 13:
                // All six numeric fields are optional; each consumes one int when absent and a
                // marker plus value when present. The string between them has no marker.
                return new Attributes(parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() != 0 ? Float.valueOf(parcel.readFloat()) : null);
            case 14:
                // Image and Position are both optional and parsed by their own creators,
                // interleaved with four unmarked strings.
                return new Background(parcel.readString(), parcel.readInt() == 0 ? null : Image.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt() != 0 ? Position.CREATOR.createFromParcel(parcel) : null, parcel.readString(), parcel.readString());
            case 15:
                return new BoundingBox(parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() != 0 ? Float.valueOf(parcel.readFloat()) : null);
            case 16:
                return new Center(parcel.readFloat(), parcel.readFloat());
            case 17:
                String conceptFirstText = parcel.readString();
                // Image and Text are optional here, but the Position read below has no marker and
                // must always be present.
                Image image = parcel.readInt() == 0 ? null : Image.CREATOR.createFromParcel(parcel);
                Text text = parcel.readInt() == 0 ? null : Text.CREATOR.createFromParcel(parcel);
                String conceptSecondText = parcel.readString();
                Boolean conceptFirstFlag = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Position position = Position.CREATOR.createFromParcel(parcel);
                Boolean conceptSecondFlag = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean conceptThirdFlag = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                // The effect list uses the same marker-then-count layout as the template list, so
                // null and empty are distinct outcomes.
                ArrayList effects = null;
                if (parcel.readInt() != 0) {
                    int effectCount = parcel.readInt();
                    effects = new ArrayList(effectCount);
                    for (int i = 0; i != effectCount; i++) {
                        effects.add(Effect.CREATOR.createFromParcel(parcel));
                    }
                }
                // Two more nullable Booleans and a string follow the effect list. With both
                // Booleans absent they consume just two ints plus the string.
                return new Concept(conceptFirstText, image, text, conceptSecondText, conceptFirstFlag, position, conceptSecondFlag, conceptThirdFlag, effects, parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readString());
            case 18:
                // Attributes is optional. When present, it is parsed in place with the per-field
                // marker layout of kind 13.
                return new Effect(parcel.readString(), parcel.readInt() != 0 ? Attributes.CREATOR.createFromParcel(parcel) : null);
            case 19:
                return new Font(parcel.readString(), parcel.readString());
            case 20:
                return new Image(parcel.readString(), parcel.readString(), parcel.readFloat(), parcel.readFloat());
            case 21:
                // Center has no marker and is therefore required; it is read between the two
                // floats.
                return new Position(parcel.readFloat(), Center.CREATOR.createFromParcel(parcel), parcel.readFloat(), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null);
            case 22:
                String templateFirstText = parcel.readString();
                String templateSecondText = parcel.readString();
                String templateThirdText = parcel.readString();
                Boolean templateFirstFlag = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                String templateFourthText = parcel.readString();
                String templateFifthText = parcel.readString();
                Boolean templateSecondFlag = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                // AspectRatio is required and Background is optional. The concept list after them
                // has a count but no marker, so it is never null.
                AspectRatio aspectRatio = AspectRatio.CREATOR.createFromParcel(parcel);
                Background background = parcel.readInt() == 0 ? null : Background.CREATOR.createFromParcel(parcel);
                int conceptCount = parcel.readInt();
                ArrayList concepts = new ArrayList(conceptCount);
                for (int i = 0; i != conceptCount; i++) {
                    concepts.add(Concept.CREATOR.createFromParcel(parcel));
                }
                // The optional Long is the final value, read only after all concepts.
                return new Template(templateFirstText, templateSecondText, templateThirdText, templateFirstFlag, templateFourthText, templateFifthText, templateSecondFlag, aspectRatio, background, concepts, parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null);
            case 23:
                // Font is optional. The three strings interleaved with the optional Floats and
                // Boolean carry no marker.
                return new Text(parcel.readFloat(), parcel.readInt() == 0 ? null : Font.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readString());
            case 24:
                // Five floats are read, then three ints, in that order.
                return new LayerTransformInfo(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            case 25:
                // The Uri goes through readParcelable with this class's loader. The transform,
                // shadow and outline are nested without markers, and the shadow is read before the
                // outline even though their kinds are 27 and 26.
                return new EditorMenuBackgroundItem(parcel.readString(), (Uri) parcel.readParcelable(EditorMenuBackgroundItem.class.getClassLoader()), parcel.readString(), parcel.readInt(), LayerTransformInfo.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() != 0, LayerShadow.CREATOR.createFromParcel(parcel), LayerOutline.CREATOR.createFromParcel(parcel), parcel.readString());
            case 26:
                return new LayerOutline(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            case 27:
                return new LayerShadow(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readFloat(), parcel.readFloat());
            case 28:
                // Both Uris are read with the same class loader, one after the other.
                Uri uri = (Uri) parcel.readParcelable(MelvoVanRemoveBackgroundItem.class.getClassLoader());
                Uri secondUri = (Uri) parcel.readParcelable(MelvoVanRemoveBackgroundItem.class.getClassLoader());
                ArrayList values = null;
                // Elements are raw ints after the count, not nullable values, so no element can be
                // null; the list itself is still null when the marker is 0.
                if (parcel.readInt() != 0) {
                    int valueCount = parcel.readInt();
                    values = new ArrayList(valueCount);
                    for (int i = 0; i != valueCount; i++) {
                        values.add(Integer.valueOf(parcel.readInt()));
                    }
                }
                return new MelvoVanRemoveBackgroundItem(uri, secondUri, values, parcel.readString());
            // Covers kind 29 and any unlisted value. The nested Template has no marker and is
            // required.
            default:
                return new TemplateItem(parcel.readString(), parcel.readString(), Template.CREATOR.createFromParcel(parcel));
        }
    }

    /**
     * Returns an array whose runtime type is the selected model class, so a caller casting it to
     * that array type, for example Template[] for kind 22, gets no ClassCastException. The caller
     * supplies the length, and every slot starts null.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new NorviTraRemovedImageData[i];
            case 1:
                return new SaveResult[i];
            case 2:
                return new HomeServiceUseCaseItem[i];
            case 3:
                return new EditorTextStyle[i];
            case 4:
                return new MelvoVanHomeConfig[i];
            case 5:
                return new MelvoVanHomeTemplateCategory[i];
            case 6:
                return new MelvoVanResizeCustomSize[i];
            case 7:
                return new ImageGraphicShape[i];
            case 8:
                return new SearchPhotoResult[i];
            case 9:
                return new StockPhotoItem[i];
            case 10:
                return new Urls[i];
            case 11:
                return new User[i];
            case 12:
                return new AspectRatio[i];
            case 13:
                return new Attributes[i];
            case 14:
                return new Background[i];
            case 15:
                return new BoundingBox[i];
            case 16:
                return new Center[i];
            case 17:
                return new Concept[i];
            case 18:
                return new Effect[i];
            case 19:
                return new Font[i];
            case 20:
                return new Image[i];
            case 21:
                return new Position[i];
            case 22:
                return new Template[i];
            case 23:
                return new Text[i];
            case 24:
                return new LayerTransformInfo[i];
            case 25:
                return new EditorMenuBackgroundItem[i];
            case 26:
                return new LayerOutline[i];
            case 27:
                return new LayerShadow[i];
            case 28:
                return new MelvoVanRemoveBackgroundItem[i];
            // Using the same fallback as createFromParcel keeps the two methods in agreement for
            // unlisted kinds.
            default:
                return new TemplateItem[i];
        }
    }
}
