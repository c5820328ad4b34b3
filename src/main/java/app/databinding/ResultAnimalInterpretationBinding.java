/*
 * Binds the fragment_result_animal_interpretation layout, whose root is a FrameLayout rather than
 * the ConstraintLayout used by the other bindings here. bind resolves a LinearLayout, a toolbar
 * and four MaterialTextViews by id and constructs the binding only when all six exist; inflate
 * creates the tree and routes it through bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.animalface.filter.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class ResultAnimalInterpretationBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns a FrameLayout and bind casts the root to that class.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout interpretationLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * All four text fields are MaterialTextView; a view of another class under one of their ids
   * fails the lookup's cast.
   */
  @NonNull
  public final MaterialTextView appearanceText;

  @NonNull
  public final MaterialTextView characterText;

  @NonNull
  public final MaterialTextView summaryText;

  @NonNull
  public final MaterialTextView innerText;

  /**
   * After the root, the parameters follow bind's lookup order; the four MaterialTextView
   * parameters share a type, so a swapped argument still compiles.
   */
  public ResultAnimalInterpretationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout interpretationLayout, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView appearanceText, @NonNull MaterialTextView characterText,
      @NonNull MaterialTextView summaryText, @NonNull MaterialTextView innerText) {
    this.rootView = rootView;
    this.interpretationLayout = interpretationLayout;
    this.toolbar = toolbar;
    this.appearanceText = appearanceText;
    this.characterText = characterText;
    this.summaryText = summaryText;
    this.innerText = innerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultAnimalInterpretationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultAnimalInterpretationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the inflated FrameLayout stays the returned root
    // even when a parent is supplied.
    View root = inflater.inflate(R.layout.fragment_result_animal_interpretation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultAnimalInterpretationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Ids are tried in the order ll_interpretation, toolbar, tv_appearance, tv_character,
    // tv_in_summary, tv_inner; the first one absent stays in id and is reported.
    missingId: {
      id = R.id.ll_interpretation;
      LinearLayout interpretationLayout = ViewBindings.findChildViewById(rootView, id);
      if (interpretationLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_appearance;
      MaterialTextView appearanceText = ViewBindings.findChildViewById(rootView, id);
      if (appearanceText == null) {
        break missingId;
      }

      id = R.id.tv_character;
      MaterialTextView characterText = ViewBindings.findChildViewById(rootView, id);
      if (characterText == null) {
        break missingId;
      }

      id = R.id.tv_in_summary;
      MaterialTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.tv_inner;
      MaterialTextView innerText = ViewBindings.findChildViewById(rootView, id);
      if (innerText == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the layout root is of another class.
      return new ResultAnimalInterpretationBinding((FrameLayout) rootView, interpretationLayout,
          toolbar, appearanceText, characterText, summaryText, innerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with the resource name instead of leaving a null in a NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
