/*
 * Turns relation data and profile fields into display text and into rows of label and value views.
 * buildRelationText makes one HTML string with labelled sections separated by "<br>".
 * buildRelationMap makes the same values keyed by string resource id, plus key 991 for the plain
 * relation text, and showRelationRows renders that map in guanxiFieldIds order with clickable
 * links. showProfileRows collects the present Profile fields and renders them in profileFieldIds
 * order as plain text. The static arrays and the inflater read MyAuraApplication.appContext when
 * the class loads, so that context must exist before first use. The two date formats are shared by
 * every call.
 */
package com.pelridex.myaura.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.Guanxi;
import com.pelridex.myaura.bean.Guanxi.SimplePeople;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.bean.Profile;
import com.pelridex.myaura.bean.Sns;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public final class ProfileViewBuilder
{
    /**
     * Parses four-digit month-day birthdays; "0704" becomes July 4, with no year given in the
     * text.
     */
    private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMdd");
    /**
     * Has no fixed pattern of its own: each birthday format call first applies the pattern from
     * R.string.date_format_friend.
     */
    private static SimpleDateFormat dateFormat=new SimpleDateFormat();
    /**
     * Loaded once at class load; profile codes and interest-match values are used as indexes into
     * these arrays.
     */
    private static String[] interestNames=MyAuraApplication.appContext.getResources().getStringArray(R.array.interestNames);
    private static String[] maritalNames=MyAuraApplication.appContext.getResources().getStringArray(R.array.maritalNames);
    private static String[] smokingNames=MyAuraApplication.appContext.getResources().getStringArray(R.array.smokingNames);
    private static String[] drinkingNames=MyAuraApplication.appContext.getResources().getStringArray(R.array.drinkingNames);
    /**
     * Sets the order of profile rows in showProfileRows; a field whose id is not listed here is
     * never shown.
     */
    private static int[] profileFieldIds = new int[]{
		R.string.personal_info_birthday,
		R.string.personal_info_drinking,
		R.string.personal_info_interests,
		R.string.personal_info_marital,
		R.string.personal_info_education,
		R.string.personal_info_smoking,
		R.string.personal_info_religious,
		R.string.personal_info_company,
		R.string.personal_info_career,
		R.string.personal_info_tags
	};

	/**
	 * Sets the order of relation rows in showRelationRows and lists the map keys it can render;
	 * key 991 is not among them.
	 */
	private static int[] guanxiFieldIds = new int[]{
	    R.string.family_aura_father,
	    R.string.family_aura_mother,
	    R.string.family_family_name,
	    R.string.family_given_name,
	    R.string.family_shine_name,
	    R.string.family_birthday,
	    R.string.family_nick_name,
	    R.string.family_add_shine_time,
	    R.string.family_interest_match,
	};
	

	
	/**
	 * Used only by showProfileRows; showRelationRows gets its own inflater from the Context it is
	 * given.
	 */
	private static LayoutInflater inflater = (LayoutInflater) MyAuraApplication.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	/**
	 * String.valueOf turns null into the text "null" before HTML-encoding, so a null id or name
	 * appears in the links as "null".
	 */
	private static String escapeHtml(Object value)
	{
		return TextUtils.htmlEncode(String.valueOf(value));
	}


    /**
     * Flags 0 to 5 map to relation labels; any other value returns the empty string.
     */
    public static String getIndexLabel(int relationFlag)
    {
        String relationLabel="";
        switch (relationFlag)
        {
            case 0:
            	relationLabel = MyAuraApplication.appContext.getString(R.string.type_label_father);
                break;
            case 1:
            	relationLabel = MyAuraApplication.appContext.getString(R.string.type_label_mother);
                break;
            case 2:
            	relationLabel = MyAuraApplication.appContext.getString(R.string.type_label_spouse);
                break;
            case 3:
            	relationLabel = MyAuraApplication.appContext.getString(R.string.type_label_friend);
                break;
            case 4:
            	relationLabel = MyAuraApplication.appContext.getString(R.string.type_label_simple_friend);
                break;
            case 5:
            	relationLabel = MyAuraApplication.appContext.getString(R.string.type_label_bi_friend);
                break;
        }
        return relationLabel;
    }
    
    /**
     * Checks the cases in this order: self, stranger, SNS friend, lists of SNS friends, and
     * finally aura family data. The first case that matches decides the whole result, which may
     * contain HTML links.
     */
    public static String buildRelationText(People people)
    {
        Guanxi guanxi=people.getGuanxi();
        String result = "";

        if (guanxi.isSelf())
        {
            result = MyAuraApplication.appContext.getString(R.string.family_self);
        }
        else if (guanxi.isStranger())
        {
            result = MyAuraApplication.appContext.getString(R.string.family_stranger);
        }
        else if(guanxi.isSnsFriend())
        {
       		result = MyAuraApplication.appContext.getString(R.string.family_sns_friend);
        }
		else if (guanxi.hasSnsBiFriends() || guanxi.hasSnsFriends())
		{
			if (guanxi.hasSnsBiFriends()) {
				// Each friend whose source resolves through MyAuraApplication.getSns adds one
				// line; a friend whose source does not resolve adds nothing.
				for (SimplePeople friend : guanxi.getSnsBiFriends()) {
					String guanxiText = MyAuraApplication.appContext.getString(R.string.family_sns_bi_friend);
					Sns f = MyAuraApplication.getSns(friend.getSource());
					if (f != null) {
						// XXX becomes the network name. YYY becomes a profile link only when the
						// viewed person's source is "pelridex"; otherwise it is removed.
						guanxiText = guanxiText.replaceAll("XXX", f.getName());
						if ("pelridex".equals(people.getSource())) {
							guanxiText = guanxiText
									.replace("YYY",
											"<a href=\"myshine://people?id="
													+ escapeHtml(friend.getId()) + "&source="
													+ escapeHtml(friend.getSource()) + "&name="
													+ escapeHtml(friend.getName()) + "\">"
													+ escapeHtml(friend.getName()) + "</a>  ");
						} else {
							guanxiText = guanxiText.replaceAll("YYY", "");
						}
						// "<br>" is added only between entries, so the text never starts with one
						// in this branch.
						if (!TextUtils.isEmpty(result))
							result += "<br>";
						result += guanxiText;
					}
				}
			}
			if (guanxi.hasSnsFriends()) {
				for (SimplePeople friend : guanxi.getSnsFriends()) {
					// Same template steps as the loop above, with the template read from the
					// string resource with this numeric id.
					String guanxiText = MyAuraApplication.appContext
							.getString(2131558726);
					Sns f = MyAuraApplication.getSns(friend.getSource());
					if (f != null) {
						guanxiText = guanxiText.replaceAll("XXX", f.getName());
						if ("pelridex".equals(people.getSource())) {
							guanxiText = guanxiText
									.replace("YYY",
											"<a href=\"myshine://people?id="
													+ escapeHtml(friend.getId()) + "&source="
													+ escapeHtml(friend.getSource()) + "&name="
													+ escapeHtml(friend.getName()) + "\">"
													+ escapeHtml(friend.getName()) + "</a>  ");
						} else {
							guanxiText = guanxiText.replaceAll("YYY", "");
						}
						if (!TextUtils.isEmpty(result))
							result += "<br>";
						result += guanxiText;
					}
				}
			}
		}
        else
        {
            // Each present field below adds a "<br>Label: value" section; the leading "<br>" of
            // the first section is removed at the end. Example: only a shine name "Ann" gives
            // "<br>Label: Ann", which becomes "Label: Ann".
            Guanxi.AuraGuanxi auraGuanxi=guanxi.getAuraGuanxi();
            if(auraGuanxi==null)
            {
                // No further formatting is applied to this text.
                result = MyAuraApplication.appContext.getString(R.string.label_approval_pending);
            }
            else
            {
                if(auraGuanxi.getFathers()!=null && auraGuanxi.getFathers().size() > 0)
                {
                    result+="<br>" + MyAuraApplication.appContext.getString(R.string.family_aura_father) + ": ";
                    for(People friend:auraGuanxi.getFathers())
                    {
                    	result+="<a href=\"myshine://people?id=" + escapeHtml(friend.getId()) + "&source="
								+ escapeHtml(friend.getSource()) + "&name=" + escapeHtml(friend.getName()) + "\">"
								+ escapeHtml(friend.getName()) + "</a>  ";
                    }
                }

                if (auraGuanxi.getMothers()!=null
                        && auraGuanxi.getMothers().size() > 0)
                {
                    result+="<br>" + MyAuraApplication.appContext.getString(R.string.family_aura_mother) + ": ";
                    for(People friend:auraGuanxi.getMothers())
                    {
                    	result+="<a href=\"myshine://people?id=" + escapeHtml(friend.getId()) + "&source="
								+ escapeHtml(friend.getSource()) + "&name=" + escapeHtml(friend.getName()) + "\">"
								+ escapeHtml(friend.getName()) + "</a>  ";
                    }
                }

                if (auraGuanxi.getPois()!=null
						&& auraGuanxi.getPois().size()>0)
				{
                	result+="<br>" + MyAuraApplication.appContext.getString(R.string.family_pois) + ": ";
                	for(Poi poi:auraGuanxi.getPois())
					{
                		result+="<a href=\"aura://getPoi?id="+escapeHtml(poi.getId())+"&name="+escapeHtml(poi.getName())+"\">"+escapeHtml(poi.getName())+"</a> ";
					}
				}

                if (auraGuanxi.getFamilyNames()!=null
                        && auraGuanxi.getFamilyNames().size() > 0)
                {
                    result+="<br>" + MyAuraApplication.appContext.getString(R.string.family_family_name) + ": ";
                    for (String family_name : auraGuanxi.getFamilyNames())
                    {
                        result += escapeHtml(family_name) + " ";
                    }
                }

                if (auraGuanxi.getGivenNames()!=null
                        && auraGuanxi.getGivenNames().size() > 0)
                {
                    result+="<br>" + MyAuraApplication.appContext.getString(R.string.family_given_name) + ": ";
                    for (String given_name : auraGuanxi.getGivenNames())
                    {
                        result+=escapeHtml(given_name)+" ";
                    }

                }

               

                if (auraGuanxi.getShineName()!=null)
                {
                    result+="<br>" + MyAuraApplication.appContext.getString(R.string.family_shine_name) + ": ";
                    result+=escapeHtml(auraGuanxi.getShineName());

                }

                if (auraGuanxi.getBirthday()!=null)
                {

                    result+="<br>" + MyAuraApplication.appContext.getString(R.string.family_birthday) + ": ";
                    String birth=auraGuanxi.getBirthday();
                    // Only a four-character birthday is formatted; any other length, or a parse
                    // failure, leaves the label with an empty value.
                    if(birth.length()==4)
                    {
                        try
                        {
                            dateFormat.applyPattern(MyAuraApplication.appContext.getString(R.string.date_format_friend));
                            result+=dateFormat.format(monthDayFormat.parse(birth));
                        }
                        catch (ParseException e)
                        {
                            e.printStackTrace();
                        }
                    }

                }

                if (auraGuanxi.getNickName()!=null)
                {
                    result+="<br>" + MyAuraApplication.appContext.getString(R.string.family_nick_name) + ": ";
                    result+=escapeHtml(auraGuanxi.getNickName());

                }

                if (auraGuanxi.getAddShineTime()!=null)
                {
                    result+="<br>" + MyAuraApplication.appContext.getString(R.string.family_add_shine_time) + ": ";
                    result+=escapeHtml(auraGuanxi.getAddShineTime());
                }
                
                if(auraGuanxi.getInterestMatches()!=null && auraGuanxi.getInterestMatches().size()>0){
                    result+="<br>"+MyAuraApplication.appContext.getString(R.string.family_interest_match)+ ": ";
                    for (final int interest : auraGuanxi.getInterestMatches()) {
						// Each match must be a valid index into interestNames, or an
						// ArrayIndexOutOfBoundsException reaches the caller; interest names are
						// added without HTML escaping.
						result+=interestNames[interest]+ " ";
					}
                }
                // drop the leading "<br>"
                if(result.length()>0)
                result=result.substring(4);
            }
        }
        
      
        // Returns the empty string when the aura data has no fields set.
        return result;
    }



	/**
	 * Returns an empty map when people is null; a null guanxi is replaced by people.getGuanxi().
	 * Values carry no label prefix, unlike buildRelationText. Self, stranger, SNS-friend, SNS-list
	 * and pending cases fill only key 991; aura data fills the R.string keys used by
	 * showRelationRows.
	 */
	public static  Map<Integer,String> buildRelationMap(People people,Guanxi guanxi)
	{
		Map<Integer,String> relationMap=new HashMap<Integer, String>();
		String result = "";

		if (people != null) {
			if (guanxi == null)
				guanxi = people.getGuanxi();
			// key 991 holds the plain relation text
			if (guanxi.isSelf()) {
				result = MyAuraApplication.appContext
						.getString(R.string.family_self);
				relationMap.put(991, result);
			} else if (guanxi.isStranger()) {
				result = MyAuraApplication.appContext
						.getString(R.string.family_stranger);

				relationMap.put(991, result);
			} else if (guanxi.isSnsFriend()) {
				result = MyAuraApplication.appContext
						.getString(R.string.family_sns_friend);
				relationMap.put(991, result);
			} else if (guanxi.hasSnsBiFriends() || guanxi.hasSnsFriends()) {
				if (guanxi.hasSnsBiFriends()) {
					for (SimplePeople friend : guanxi.getSnsBiFriends()) {
						String guanxiText = MyAuraApplication.appContext
								.getString(R.string.family_sns_bi_friend);
						Sns f = MyAuraApplication.getSns(friend.getSource());
						if (f != null) {
							guanxiText = guanxiText.replaceAll("XXX", f.getName());
							if ("pelridex".equals(people.getSource())) {
								guanxiText = guanxiText
										.replace(
												"YYY",
												"<a href=\"myshine://people?id="
														+ escapeHtml(friend.getId())
														+ "&source="
														+ escapeHtml(friend.getSource())
														+ "&name="
														+ escapeHtml(friend.getName()) + "\">"
														+ escapeHtml(friend.getName()) + "</a>  ");
							} else {
								guanxiText = guanxiText.replaceAll("YYY", "");
							}
							if (!TextUtils.isEmpty(result))
								result += "<br>";
							result += guanxiText;
						}
					}
				}

				if (guanxi.hasSnsFriends()) {
					for (SimplePeople friend : guanxi.getSnsFriends()) {
						String guanxiText = MyAuraApplication.appContext
								.getString(2131558726);
						Sns f = MyAuraApplication.getSns(friend.getSource());
						if (f != null) {
							guanxiText = guanxiText.replaceAll("XXX", f.getName());
							if ("pelridex".equals(people.getSource())) {
								guanxiText = guanxiText
										.replace(
												"YYY",
												"<a href=\"myshine://people?id="
														+ escapeHtml(friend.getId())
														+ "&source="
														+ escapeHtml(friend.getSource())
														+ "&name="
														+ escapeHtml(friend.getName()) + "\">"
														+ escapeHtml(friend.getName()) + "</a>  ");
							} else {
								guanxiText = guanxiText.replaceAll("YYY", "");
							}
							if (!TextUtils.isEmpty(result))
								result += "<br>";
							result += guanxiText;
						}
					}
				}

				// The entry is stored even when no friend resolved to an Sns, and then holds the
				// empty string.
				relationMap.put(991, result);
			} else {
				Guanxi.AuraGuanxi auraGuanxi = guanxi.getAuraGuanxi();
				// These two strings are reused as scratch buffers for every section, so each
				// section that appends resets its buffer first; the fathers section relies on the
				// starting value "".
				String familyname = "";
				String givenname = "";
				if (auraGuanxi == null) {
					familyname = MyAuraApplication.appContext
							.getString(R.string.label_approval_pending);
					relationMap.put(991, familyname);
				} else {
					if (auraGuanxi.getFathers() != null && auraGuanxi.getFathers().size() > 0) {

						for (People friend : auraGuanxi.getFathers()) {
							familyname += "<a href=\"myshine://people?id="
									+ escapeHtml(friend.getId()) + "&source=" + escapeHtml(friend.getSource())
									+ "&name=" + escapeHtml(friend.getName()) + "\">"
									+ escapeHtml(friend.getName()) + "</a>  ";
						}
						relationMap.put(R.string.family_aura_father, familyname);
					}

					if (auraGuanxi.getMothers() != null && auraGuanxi.getMothers().size() > 0) {
						familyname = "";

						for (People friend : auraGuanxi.getMothers()) {
							familyname += "<a href=\"myshine://people?id="
									+ escapeHtml(friend.getId()) + "&source=" + escapeHtml(friend.getSource())
									+ "&name=" + escapeHtml(friend.getName()) + "\">"
									+ escapeHtml(friend.getName()) + "</a>  ";
						}
						relationMap.put(R.string.family_aura_mother, familyname);
					}

					if (auraGuanxi.getFamilyNames() != null && auraGuanxi.getFamilyNames().size() > 0) {
						familyname = "";
						for (String family_name : auraGuanxi.getFamilyNames()) {
							familyname += escapeHtml(family_name) + " ";
						}
						relationMap.put(R.string.family_family_name, familyname);
					}

					if (auraGuanxi.getGivenNames() != null && auraGuanxi.getGivenNames().size() > 0) {
						givenname = "";
						for (String given_name : auraGuanxi.getGivenNames()) {
							givenname += escapeHtml(given_name) + " ";
						}
						relationMap.put(R.string.family_given_name, givenname);

					}

					

					if (auraGuanxi.getShineName() != null) {

						// The shine name, nick name and add time overwrite the buffer instead of
						// appending, so no reset is needed.
						givenname = escapeHtml(auraGuanxi.getShineName());
						relationMap.put(R.string.family_shine_name, givenname);

					}

					if (auraGuanxi.getBirthday() != null) {
						// When a birthday exists, an entry is always stored: the formatted date,
						// or "" if the text is not four characters long or fails to parse.
						familyname = "";
						givenname = auraGuanxi.getBirthday();
						if (givenname.length() == 4) {
							try {
								dateFormat
										.applyPattern(MyAuraApplication.appContext
												.getString(R.string.date_format_friend));
								familyname = dateFormat
										.format(monthDayFormat.parse(givenname));
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
						relationMap.put(R.string.family_birthday, familyname);

					}

					if (auraGuanxi.getNickName() != null) {

						givenname = escapeHtml(auraGuanxi.getNickName());
						relationMap.put(R.string.family_nick_name, givenname);

					}

					if (auraGuanxi.getAddShineTime() != null) {

						givenname = escapeHtml(auraGuanxi.getAddShineTime());
						relationMap.put(R.string.family_add_shine_time, givenname);
					}

					if (auraGuanxi.getInterestMatches() != null && auraGuanxi.getInterestMatches().size() > 0) {
						familyname = "";
						for (final int interest : auraGuanxi.getInterestMatches()) {
							// Same index rule as in buildRelationText: each value must be a valid
							// index into interestNames.
							familyname += interestNames[interest] + " ";
						}
						relationMap.put(R.string.family_interest_match, familyname);
					}

				}
			}
		}

		return relationMap;
	}
	
	/**
	 * An empty map hides the layout. Otherwise one row is added for each key of guanxiFieldIds
	 * that the map contains, in that array's order, after any views already in the layout. Key 991
	 * and any other key not listed are never rendered, so a map that holds only 991 leaves the
	 * layout visible with no rows added.
	 */
	public static void showRelationRows(final Context ctx, Map<Integer,String> relationMap,LinearLayout linearLayout)
	{
		if(relationMap.size()==0)
		{
			linearLayout.setVisibility(View.GONE);
		}
		else
		{
			LayoutInflater inflater=(LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			int resId;
			for (int i = 0; i < guanxiFieldIds.length; i++) {
				resId =  guanxiFieldIds[i];
				if (relationMap.containsKey(resId)) {
					// Passing the parent with attachToRoot false applies the row's layout
					// attributes for this parent without adding it yet; addView below attaches it.
					View fieldRow =  inflater.inflate(R.layout.profile_field_row, linearLayout, false);
					TextView textViewLabel = (TextView) fieldRow
							.findViewById(R.id.field_label);
					TextView textViewData = (TextView) fieldRow
							.findViewById(R.id.field_data);
					// Needed for the <a> links parsed from the value text to respond to taps.
					textViewData.setMovementMethod(LinkMovementMethod.getInstance());
					textViewLabel.setText(resId);
					
					textViewData.setText(Html.fromHtml(relationMap.get(resId)));
					linearLayout.addView(fieldRow);
				}
			}

		}

	}
	
	/**
	 * Maps each field that is present to a resource-id key, then renders rows in profileFieldIds
	 * order as plain text. Numeric codes must fall inside their name array; a negative or
	 * too-large code gives no row. Example: drinking 2 with four names shows drinkingNames[2],
	 * while -1 shows nothing.
	 */
	public static void showProfileRows(Profile profile, LinearLayout linearLayout)
	{

		Map<Integer, String> fields = new HashMap<Integer, String>();

		if(profile.getBirthday()!=null)
		{
			fields.put(R.string.personal_info_birthday, DateUtils
				.formatDateGmt8(profile.getBirthday()));
		}

		if (profile.getDrinking() >= 0
				&& profile.getDrinking() < drinkingNames.length)
		{
			fields.put(R.string.personal_info_drinking,
					drinkingNames[profile.getDrinking()]);
		}

		if (profile.getTags()!=null && profile.getTags().size() > 0)
		{
			fields.put(R.string.personal_info_tags, profile.getTagsDisplay());
		}

		if (profile.getInterest() >= 0
				&& profile.getInterest() < interestNames.length)
		{
			fields.put(R.string.personal_info_interests,
					interestNames[profile.getInterest()]);
		}

		if (profile.getMarriage() >= 0
				&& profile.getMarriage() < maritalNames.length)
		{
			fields.put(R.string.personal_info_marital,
					maritalNames[profile.getMarriage()]);
		}

		// Read from resources on every call, unlike the other name arrays, which are loaded once
		// at class load.
		String[] educationNames = MyAuraApplication.appContext.getResources()
				.getStringArray(R.array.educationalbackground_option);
		if (profile.getEducation() >= 0
				&& profile.getEducation() < educationNames.length)
		{
			fields.put(R.string.personal_info_education, educationNames[profile.getEducation()]);
		}

		if(profile.getSmoking() >= 0
				&& profile.getSmoking() < smokingNames.length)
		{
			fields.put(R.string.personal_info_smoking,
					smokingNames[profile.getSmoking()]);
		}

		// Null and empty strings are both treated as absent.
		if (profile.getReligion()!=null
				&& !"".equals(profile.getReligion()))
		{
			fields.put(R.string.personal_info_religious, profile.getReligion());
		}

		if (profile.getCompany()!=null
				&& !"".equals(profile.getCompany()))
		{
			fields.put(R.string.personal_info_company,
					profile.getCompany());
		}

		if (profile.getOccupation()!=null
				&& !"".equals(profile.getOccupation()))
		{
			fields.put(R.string.personal_info_career, profile.getOccupation());
		}
		
		// The layout is hidden when nothing was collected; this method never sets it back to
		// visible.
		if(fields.size()==0)
		{
			linearLayout.setVisibility(View.GONE);
		}
		else
		{
			int resId;
			for (int i = 0; i < profileFieldIds.length; i++) {
				resId = profileFieldIds[i];
				if (fields.containsKey(resId)) {
					// With a null root, the layout attributes on the row's root element are not
					// applied; addView then gives the row LinearLayout's default parameters.
					View fieldRow = inflater.inflate(
							R.layout.profile_field_row, null);
					TextView textViewLabel = (TextView) fieldRow
							.findViewById(R.id.field_label);
					TextView textViewData = (TextView) fieldRow
							.findViewById(R.id.field_data);
					textViewLabel.setText(resId);
					textViewData.setText(fields.get(resId));
					linearLayout.addView(fieldRow);
				}
			}


			}
		
	}
}
