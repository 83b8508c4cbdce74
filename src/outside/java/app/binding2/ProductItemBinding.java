/*
 * Holds typed references to the views of a store product item, built without data binding. bind
 * checks the guideline, three images, two price layouts and four text views in a fixed order, and
 * throws with the resource name of the first missing id. inflate creates item_play_store_product
 * and forwards its root to bind. The constructor keeps the price layouts, the texts and the root,
 * and it stores the root twice.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.jalnelia.picka_english.R;

public final class ProductItemBinding
{
  public final TextView originPriceText;
  public final TextView productNameText;
  public final TextView productPriceText;
  public final ConstraintLayout productPriceLayout;
  public final ConstraintLayout rootLayout;
  private final ConstraintLayout rootContainer;
  public final TextView salePriceText;
  public final ConstraintLayout salePriceLayout;
  
  private ProductItemBinding(ConstraintLayout paramConstraintLayout1, Guideline paramGuideline, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, ConstraintLayout paramConstraintLayout2, ConstraintLayout paramConstraintLayout3, ConstraintLayout paramConstraintLayout4, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4)
  {
    // bind passes the same object for rootContainer and rootLayout, so getRoot() and rootLayout
    // always refer to one view.
    this.rootContainer = paramConstraintLayout1;
    this.rootLayout = paramConstraintLayout2;
    this.productPriceLayout = paramConstraintLayout3;
    this.salePriceLayout = paramConstraintLayout4;
    this.originPriceText = paramTextView1;
    this.productNameText = paramTextView2;
    this.productPriceText = paramTextView3;
    this.salePriceText = paramTextView4;
  }
  
  public static ProductItemBinding bind(View paramView)
  {
    // id of the view currently looked up, reported if it is missing
    int i = R.id.guide_1;
    // A null from any lookup skips the rest of the chain and falls through to the throw below,
    // with i naming the id that failed.
    Guideline localGuideline = (Guideline)a1.a_2.a(paramView, R.id.guide_1);
    if (localGuideline != null)
    {
      i = R.id.image_product_image;
      ImageView localImageView1 = (ImageView)a1.a_2.a(paramView, R.id.image_product_image);
      if (localImageView1 != null)
      {
        i = R.id.image_product_price;
        ImageView localImageView2 = (ImageView)a1.a_2.a(paramView, R.id.image_product_price);
        if (localImageView2 != null)
        {
          i = R.id.image_sale_product_price;
          ImageView localImageView3 = (ImageView)a1.a_2.a(paramView, R.id.image_sale_product_price);
          if (localImageView3 != null)
          {
            // The root is cast here, before the remaining lookups, so a root that is not a
            // ConstraintLayout raises ClassCastException even if a later id is missing.
            ConstraintLayout localConstraintLayout1 = (ConstraintLayout)paramView;
            i = R.id.layout_product_price;
            ConstraintLayout localConstraintLayout2 = (ConstraintLayout)a1.a_2.a(paramView, R.id.layout_product_price);
            if (localConstraintLayout2 != null)
            {
              i = R.id.layout_sale_product_price;
              ConstraintLayout localConstraintLayout3 = (ConstraintLayout)a1.a_2.a(paramView, R.id.layout_sale_product_price);
              if (localConstraintLayout3 != null)
              {
                i = R.id.text_origin_product_price;
                TextView localTextView1 = (TextView)a1.a_2.a(paramView, R.id.text_origin_product_price);
                if (localTextView1 != null)
                {
                  i = R.id.text_product_name;
                  TextView localTextView2 = (TextView)a1.a_2.a(paramView, R.id.text_product_name);
                  if (localTextView2 != null)
                  {
                    i = R.id.text_product_price;
                    TextView localTextView3 = (TextView)a1.a_2.a(paramView, R.id.text_product_price);
                    if (localTextView3 != null)
                    {
                      i = R.id.text_sale_product_price;
                      TextView localTextView4 = (TextView)a1.a_2.a(paramView, R.id.text_sale_product_price);
                      if (localTextView4 != null)
                      {
                        // The root fills both root positions of the constructor.
                        return new ProductItemBinding(localConstraintLayout1, localGuideline, localImageView1, localImageView2, localImageView3, localConstraintLayout1, localConstraintLayout2, localConstraintLayout3, localTextView1, localTextView2, localTextView3, localTextView4);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if text_sale_product_price is absent, only the last step fails and the message
    // names that id's resource.
    String str = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  public static ProductItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // attachToRoot is false, so the parent only supplies layout parameters here.
    View localView = paramLayoutInflater.inflate(R.layout.item_play_store_product, paramViewGroup, false);
    if (paramBoolean) {
      // A true paramBoolean requires a non-null parent, since addView is called on it.
      paramViewGroup.addView(localView);
    }
    return bind(localView);
  }
  
  public ConstraintLayout getRoot()
  {
    return this.rootContainer;
  }
}
