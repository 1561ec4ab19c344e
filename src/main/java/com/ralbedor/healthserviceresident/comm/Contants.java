/*
 * Holds the client's fixed request settings: header names, a server base address and an enum of
 * server endpoint paths. The base address is read once, when the class is initialized, from the
 * system property hsr.host with a built-in fallback, and is stored in SERVER_HOST. APIURL.getUrl
 * puts that address in front of every path, so setting the property after first use has no effect.
 * Paths keep their {name} placeholders, which callers must fill in before sending a request. A
 * constant is used directly, or its path is found from the enum name through the static
 * getValue(String).
 */
package com.ralbedor.healthserviceresident.comm;

public class Contants {

	/**
	 * Only the header name is held here; callers choose the value to send with it.
	 */
	public static final String CONTENT_TYPE = "Content-Type";

	public static final String BEAR_HEADER = "Bear";

	/**
	 * Each constant pairs a name with a path relative to the server. The GET_ and POST_ prefixes
	 * are only part of the name, since nothing here reads them to pick a request method. Some
	 * values repeat: POST_CHATS_UPLOADSYMPTOM and POST_SYMPTOM_FORM both hold
	 * /api/Chats/UploadSymptom. Because lookups go by name, the repeats do not clash.
	 */
	public static enum APIURL {

		INIT("/api/Accounts/Register"),
		SIGNIN("/api/Accounts/Signin"),
		LOGIN_BY_ID("/api/Accounts/LoginById"),
		/**
		 * Query values in braces stay literal, so getUrl returns the text with {uid} still in it
		 * and callers substitute the value themselves.
		 */
		GET_ACCOUNTS_SENDCODEFROMFAMILY("/api/Accounts/SendCodeFromFamily?uid={uid}"),
		GET_ACCOUNTS_LOGINFROMFAMILY("/api/Accounts/LoginFromFamily"),
		LOGOUT("/api/Accounts/Logout"),
		SET_PASSWORD("/api/Accounts/ChangePassword"),
		POST_CHANGEOLDPASSWORD("/api/Accounts/ChangeOldPassword?oldPassword={oldPassword}&newPassword={newPassword}"),
		ChangeMobile("/api/Accounts/ChangeMobile"),
		POST_ACCOUNTS_CHANGEIDENTITY("/api/Accounts/ChangeIdentity"),
		ChangeAddress("/api/Accounts/ChangeAddress?address={address}&regionId={regionId}&serviceAreaId={serviceAreaId}"),
		ChangeNickName("/api/Accounts/ChangeNickName?name={name}"),
		ChangeNameOnly("/api/Accounts/ChangeNameOnly?name={name}"),
		GET_LISTEDUCATIONTYPES("/api/Accounts/ListEducationTypes"),
		POST_ACCOUNTS_CHANGEEDUCATION("/api/Accounts/ChangeEducation"),
		GET_ACCOUNTS_LISTJOBTYPES("/api/Accounts/ListJobTypes"),
		POST_ACCOUNTS_CHANGEJOB("/api/Accounts/ChangeJob"),
		POST_ACCOUNTS_CHANGETAGS("/api/Accounts/ChangeTags"),
		CreateFeedback("/api/Accounts/CreateFeedback?content={content}"),
		GET_SERVICE_AREAS("/api/Signed/ServiceAreas?regionid={regionid}"),
		GET_STEET("/api/Signed/GetStreetsByRegionId?regionid={regionid}"),
		GET_REGIONS("/api/Signed/Regions"),
		POST_UPLOADCITIZEN("/api/Accounts/UpdateCitizen2"),
		GET_NEWS("/api/News/ListNewestArticles?count={count}"),
		GET_USER_INFO("/api/UserSys/LoadAccountV10"),
		GET_LISTCONTACTS("/api/Accounts/ListContactsV1_2"),
		REQUEST_CAPTCHA("/api/Accounts/RequestCaptcha?Mobile={Mobile}"),
		POST_USERSYS_LOGINFORCODE("/api/UserSys/LoginForCode"),
		GET_USERSYS_LOGINFORTOKEN("/api/UserSys/LoginForToken?userSysToken={userSysToken}"),
		POST_USERSYS_REGISTERUSER("/api/UserSys/RegisterUser"),
		GET_USERSYS_SENDMOBILECODE("/api/UserSys/SendMobileCode?mobile={mobile}"),
		GET_CHATS_LISTMESSAGES("/api/Chats/ListMessages?Skip={Skip}&Take={Take}"),
		/**
		 * Placeholders can also sit inside the path, as {Id} does here. Their spelling varies
		 * between constants ({Id} here, {id} in GET_FOLLOWUP_GETFOLLOWUPBYID), so code that fills
		 * one template by name may not fit another.
		 */
		POST_CHATS_DELETEMESSAGE("/api/Chats/DeleteMessage/{Id}"),
		POST_CHATS_SAVENEWSMESSAGE("/api/Chats/SaveNewsMessage"),
		POST_CHATS_UPLOADSYMPTOM("/api/Chats/UploadSymptom"),
		GET_CHATS_LOADSYMPTOM("/api/Chats/LoadSymptom?sid={sid}"),
		GET_CHATS_LOADWORDS("/api/Chats/LoadWords"),
		POST_CHATS_UPDATEWORDS("/api/Chats/UpdateWords"),
		GET_FAMILY_LOADFAMILIES("/api/Family/LoadFamilies"),
		GET_FAMILY_CONSTITUTION("/api/Family/LoadFamiliesConstitution"),
		GET_FAMILY_GETFAMILY("/api/Family/GetFamily?f_id={f_id}"),
		GET_FAMILY_GETMYINVITATIONS("/api/Family/GetMyInvitations"),
		POST_FAMILY_AGREEINVITATIONS("/api/Family/AgreeInvitations"),
		POST_FAMILY_REFUSEINVITATION("/api/Family/RefuseInvitation"),
		POST_FAMILY_CREATEFAMILY("/api/Family/CreateFamily?f_name={f_name}"),
		POST_FAMILY_INVITEONE("/api/Family/InviteOne?f_id={f_id}&mobile={mobile}&f_name={f_name}&name={name}"),
		POST_FAMILY_CHANGEFAMILYREMARKNAME("/api/Family/ChangeFamilyRemarkName?frd_id={frd_id}&remark={remark}"),
		POST_FAMILY_LEAVEFAMILY("/api/Family/LeaveFamily?f_id={f_id}"),
		GET_FAMILY_MEDICALHISTORT("/api/Family/MedicalHistort"),
		GET_DATAS_LISTBPS("/api/Datas/ListBPs?From={From}&To={To}"),
		GET_FAMILY_DATAS_LISTBPS("/api/Family/ListBPs?f_id={f_id}&u_id={u_id}&From={From}&To={To}"),
		GET_DATAS_LISTNEWESTBPS("/api/Datas/ListNewestBPs?Count={Count}"),
		GET_FAMILY_DATAS_LISTNEWESTBPS("/api/Family/ListNewestBPs?f_id={f_id}&u_id={u_id}&Count={Count}"),
		GET_DATAS_LISTALLBPS("/api/Datas/ListAllBPs?Skip={Skip}&Take={Take}"),
		GET_FAMILY_DATAS_LISTALLBPS("/api/Family/ListAllBPs?f_id={f_id}&u_id={u_id}&Skip={Skip}&Take={Take}"),
		POST_DATAS_UPLOADBP("/api/Datas/UploadBP"),
		POST_DATAS_DELBP("/api/Datas/DelBP"),
		GET_DATAS_LISTBSS("/api/Datas/ListBSs?From={From}&To={To}"),
		GET_FAMILY_DATAS_LISTBSS("/api/Family/ListBSs?f_id={f_id}&u_id={u_id}&From={From}&To={To}"),
		GET_DATAS_LISTNEWESTBSS("/api/Datas/ListNewestBSs?Count={Count}"),
		GET_FAMILY_DATAS_LISTNEWESTBSS("/api/Family/ListNewestBSs?f_id={f_id}&u_id={u_id}&Count={Count}"),
		GET_DATAS_LISTALLBSS("/api/Datas/ListAllBSs?Skip={Skip}&Take={Take}"),
		GET_FAMILY_DATAS_LISTALLBSS("/api/Family/ListAllBSs?f_id={f_id}&u_id={u_id}&Skip={Skip}&Take={Take}"),
		POST_DATAS_UPLOADBS("/api/Datas/UploadBS"),
		POST_DATAS_DELBS("/api/Datas/DelBS"),
		POST_DATAS_CHANGEBSTESTSPAN("/api/Datas/ChangeBSTestSpan"),
		GET_HEALTH_DOCMENT("/api/Datas/MedicalHistort"),
		GET_HEALTH_GETLASTRST("/api/Datas/GetLastRst"),
		GET_DATAS_ALLTAGS("/api/Datas/ALLTags"),
		GET_HEALTH_NOTICE("/api/News/GetNewsUrl"),
		GET_SYMPTOM_FORM("/api/Chats/LoadSymptom"),
		POST_SYMPTOM_FORM("/api/Chats/UploadSymptom"),
		GET_NEWEST_TEMPERATURE("/api/Exhibition/GetNewestTemperature?count={count}"),
		GET_TEMPERATURELISTBYTIME("/api/Exhibition/GetTemperatureListByTime?startTime={startTime}&endTime={endTime}"),
		GET_ALLTEMPERATURE("/api/Exhibition/GetAllTemperature?Skip={Skip}&Take={Take}"),
		GET_LISTFAMILYNEWESTTEMP("/api/Exhibition/ListFamilyNewestTemp?f_id={f_id}&u_id={u_id}&count={count}"),
		GET_LISTFAMILYTEMPBYTIME("/api/Exhibition/ListFamilyTempByTime?f_id={f_id}&u_id={u_id}&startTime={startTime}&endTime={endTime}"),
		GET_LISTFAMILYTEMPALL("/api/Exhibition/ListFamilyTempAll?f_id={f_id}&u_id={u_id}&Skip={Skip}&Take={Take}"),
		GET_NEWEST_HEARTSPECTRUM("/api/Exhibition/GetNewestHeartSpectrum?count={count}"),
		GET_HEARTSPECTRUMBYTIME("/api/Exhibition/GetHeartSpectrumByTime?startTime={startTime}&endTime={endTime}"),
		GET_ALLHEARTSPECTRUM("/api/Exhibition/GetAllHeartSpectrum?Skip={Skip}&Take={Take}"),
		GET_LISTFAMILYNEWESTHEART("/api/Exhibition/ListFamilyNewestHeart?f_id={f_id}&u_id={u_id}&count={count}"),
		GET_LISTFAMILYHEARTBYTIME("/api/Exhibition/ListFamilyHeartByTime?f_id={f_id}&u_id={u_id}&startTime={startTime}&endTime={endTime}"),
		GET_LISTFAMILYHEARTALL("/api/Exhibition/ListFamilyHeartAll?f_id={f_id}&u_id={u_id}&Skip={Skip}&Take={Take}"),
		GET_SIGNED_GETDOCGROUPINFO("/api/Signed/GetDocGroupInfo?doc_id={doc_id}"),
		GET_SIGNED_GETSERVICEGROUPSBYSTREETID("/api/Signed/GetServiceGroupsByStreetId"),
		GET_SIGNED_GETSERVICEGROUPS("/api/Signed/GetAllServiceGroups"),
		POST_SIGNED_LISTDOCTORS("/api/Signed/ListDoctorsByServiceGroupId?groupId={groupId}"),
		POST_SIGNED_LISTDOCTORS_DOCID("/api/Signed/ListDoctorAndGroupByDocId?doc_id={doc_id}"),
		GET_SIGNED_LISTDOCTORSANDGROUPINFOBYGROUPID("/api/Signed/ListDoctorsAndGroupInfoByGroupId?groupId={groupId}"),
		POST_SIGNED_APPLYGROUPNEW("/api/Signed/ApplyGroupNew?group_id={group_id}"),
		POST_SIGNED_CANCELAPPLICATION("/api/Signed/CancelApplicationNew?app_sid={app_sid}"),
		POST_SIGNED_LISTUSEDSERVICE("/api/Signed/ListUsedServiceItemTemplates"),
		POST_SIGNED_LOADUSERAPPLICATION("/api/Signed/LoadUserApplicationsNew"),
		POST_SIGNED_LISTSERVICEITEMS("/api/Signed/ListServiceItemsBySID?sid={sid}"),
		POST_SIGNED_SIGNWITHSERVICE("/api/Signed/CreateSignInfoWithServiceItems"),
		POST_FOLLOWUP_RATEFOLLOWUP("/api/FollowUp/RateFollowUp"),
		GET_FOLLOWUP_GETFOLLOWUPSBYUID("/api/FollowUp/GetFollowupsByUID"),
		GET_FOLLOWUP_GETFOLLOWUPBYID("/api/FollowUp/GetFollowupByID/{id}"),
		GET_MEDICAL_FORM_URL("/api/Chats/GetInquiryForm"),
		GET_LASTEST_VERSION_FNFO("/api/Extra/GetAPKVersion"),
		GET_LOAD_DICTIONARY("/api/Datas/LoadDictionaryMeta"),
		GET_SERVICE_AREA_LIST("/api/Datas/ListAllServiceAreas"),
		POST_ZFB_VERIFICATIONBYALI("/api/Accounts/VerificationByAli"),
		POST_SENDMOBILECODE("/api/Accounts/SendMobileCodeForHealth"),
		POST_VERIFICATIONBYHEALTH("/api/Accounts/VerificationByHealth"),
		POST_REGISTER_GETALLPREDEPARTMENT("/api/Register/GetAllPreDepartment"),
		POST_REGISTER_SEARCHPROFICIENTINFO("/api/Register/SearchProficientInfo"),
		POST_REGISTER_SEARCHSCHEDUAL("/api/Register/SearchSchedual"),
		POST_REGISTER_SEARCHSCHEDUALDETIA("/api/Register/SearchSchedualDetia"),
		POST_REGISTER_ADDREGAPPLY("/api/Register/AddRegApply"),
		POST_REGISTER_CANCELREGAPPLY("/api/Register/CancelRegApply?regId={regId}&remark={remark}&applyId={applyId}"),
		POST_REGISTER_GETALLCLINICDEPARTMENT("/api/Register/GetAllClinicDepartment"),
		POST_REGISTER_GETREGCLINIC("/api/Register/GetRegClinic"),
		POST_REGISTER_SEARCHNORMALPLAN("/api/Register/SearchNormalPlan"),
		POST_REGISTER_GETPLANINFO("/api/Register/GetPlanInfo"),
		POST_REGISTER_ADDNORMALREGAPPLY("/api/Register/AddNormalRegApply"),
		POST_REGISTER_CANCELNORMALREGAPPLY("/api/Register/CancelNormalRegApply?regId={regId}&remark={remark}&applyId={applyId}"),
		POST_REGISTER_GETREGISTERRECORD("/api/Register/GetRegisterRecord"),
		POST_REGISTER_CHECKHOSID_RMYYTEST("/api/Register/CheckHosID_RMYY?name={name}&type={type}&num={num}"),
		GET_HOSPITALS_NEW("/api/RegisterNew/ListHospitals"),
		GET_HOSPITALREGISTERV1_2_GETALLDEPTS("/api/HospitalRegisterV1_2/GetAllDepts"),
		POST_HOSPITALREGISTERV1_2_GETDOCTORS("/api/HospitalRegisterV1_2/GetDoctors"),
		POST_HOSPITALREGISTERV1_2_LOADSCHEDULE("/api/HospitalRegisterV1_2/LoadSchedule"),
		POST_HOSPITALREGISTERV1_2_LOADSCHEDULESUBPERIOD("/api/HospitalRegisterV1_2/LoadScheduleSubPeriod"),
		GET_HOSPITALREGISTERV1_2_LISTHOSPITALS("/api/HospitalRegisterV1_2/ListHospitals"),
		POST_HOSPITALREGISTERV1_2_CREATEAPPIONTMENT("/api/HospitalRegisterV1_2/CreateAppiontment"),
		POST_HOSPITALREGISTERV1_2_CANCLEAPPIONTMENT("/api/HospitalRegisterV1_2/CancleAppiontment"),
		POST_HOSPITALREGISTERV1_2_COMMITPERSONCONTENT("/api/HospitalRegisterV1_2/CommitPersonContent"),
		/**
		 * Unlike most entries, this query ends in lastTime= with no placeholder, so getUrl returns
		 * it with nothing after the equals sign.
		 */
		POST_HOSPITALREGISTERV1_2_LOADPERSONCONTENT("/api/HospitalRegisterV1_2/LoadPersonContent?lastTime="),
		GET_HOSPITALREGISTERV1_2_GETREGISTERRECORD("/api/HospitalRegisterV1_2/GetRegisterRecordForPage?page={page}&row={row}"),
		POST_HOSPITALREGISTERV1_2_LOADHOSPITALBYNAME("/api/HospitalRegisterV1_2/LoadHospitalByName?name={name}"),
		GET_LISTACTIVITY("/api/Datas/ListActivity?num={num}"),
		GET_ALL_ANALYSISINDEX("/api/AnalysisResult/GetAllAnalysisIndexForApp"),
		GET_ANALYSISRSTURL("/api/AnalysisResult/GetAnalysisRstUrlForApp?standname={standname}&code={code}"),
		POST_CREATECUSTOM("/api/Activity/CreateCustom"),
		POST_SDELETECUSTOM("/api/Activity/DeleteCustom"),
		GET_LISTARTICLEMAINCLASSBYCITIZENID("/api/Activity/ListArticleMainClassByCitizenId"),
		GET_LISTARTICLEMAINCLASS("/api/Activity/ListArticleMainClass"),
		GET_LISTARTICLECHILDCLASS("/api/Activity/ListArticleChildClass/{id}"),
		GET_LISTARTICLEBYMAINID("/api/Activity/ListArticleBYMainId?MainId={MainId}&page={page}&num={num}"),
		GET_LISTARTICLEBYCHILDID("/api/Activity/ListArticleBYChildId?ChildId={ChildId}&page={page}&num={num}"),
		GET_LOADARTICLE("/api/Activity/LoadArticle?articleId={articleId}&classId={classId}"),
		GET_LOADARTICLEBYID("/api/Activity/LoadArticleById?articleId={articleId}"),
		GET_UPDATECUSTOM("/api/Activity/UpdateCustom"),
		GET_LISTARTICLEBYTITLE("/api/Activity/ListArticleByTitle?title={title}&Page={Page}&num={num}"),
		GET_NEWESTBPANDBS("/api/Datas/GetNewestBPAndBS?count={count}"),
		GET_LISTCITIZENDISCOUNT("/api/Activity/ListCitizenDiscount?num={num}"),
		GET_LISTCITIZENDISCOUNTBYPAGEROW("/api/Activity/ListCitizenDiscountByPageRow?Page={Page}&Row={Row}"),
		GET_APP_STARTIMG("/api/AppData/GetAppStartImg"),
		GET_GETSYSTIME("/api/RegisterNew/GetSysTime"),
		GET_LISTSERVICEPRICE("/api/SignedAgreement/ListServicePriceItems"),
		GET_LOADAGREEMENT_BYSINGID("/api/SignedAgreement/LoadAgreementBySignId/{id}"),
		GET_LISTSIGNSERVICEPRICE("/api/SignedAgreement/ListSignServicePriceItems?SingId={SingId}"),
		GET_LOADAGREEMENTTEMPLATE("/api/SignedAgreement/LoadAgreementTemplateByInstitutionId/{id}"),
		POST_VIEWAGREEMENT("/api/SignedAgreement/ViewAgreement"),
		POST_TV_TVCOMMITLOGIN("/api/TV/TVCommitLogin"),
		GET_SIGNED_GETALLSERVICEGROUP("/api/Signed/GetAllServiceGroup"),
		GET_SIGNED_GETSERVICEGROUPLISTBYSTREETID("/api/Signed/GetServiceGroupListByStreetId?streetId={streetId}"),
		GET_SIGNED_GETSERVICEGROUPBYMEMBERID("/api/Signed/GetServiceGroupByMemberId?docId={docId}"),
		GET_SIGNED_GETALLSERVICEBAG("/api/Signed/GetAllServiceBag?orgId={orgId}"),
		GET_SIGNED_GETSERVICEBAGANDITEMBYBAGID("/api/Signed/GetServiceBagAndItemByBagId?bagId={bagId}"),
		GET_SIGNED_GETALLOWEDSIGNDATE("/api/Signed/GetAllowedSignDate"),
		GET_SIGNED_GETSIGNPRICE("/api/Signed/GetSignPrice"),
		POST_SIGNED_GETSIGNCONTRACT("/api/Signed/GetSignContract"),
		POST_SIGNED_APPLYSIGNFORPERSON("/api/Signed/ApplySignForPerson"),
		GET_SIGNED_CANCELSIGNFORPERSON("/api/Signed/CancelSignForPerson?lsh={lsh}"),
		GET_SIGNED_GetSignContractByLsh("/api/Signed/GetSignContractByLsh?lsh={lsh}"),
		/**
		 * END holds the text end, which has no leading slash. getUrl joins it straight onto the
		 * host, and getValue("END") returns end.
		 */
		END("end");

		/**
		 * Set only by the constructor, it holds the path without the host, which is what getValue
		 * returns.
		 */
		private String value;

		/**
		 * The parameter receives the path; the constant's name comes from name().
		 */
		APIURL(String value) {
			this.value = value;
		}

		/**
		 * For GET_REGIONS this returns SERVER_HOST followed by /api/Signed/Regions. The host is
		 * joined with no separator, so the result is well formed only because the paths begin with
		 * a slash. Reading SERVER_HOST here starts initialization of the outer class if that has
		 * not already happened.
		 */
		public String getUrl() {
			return SERVER_HOST + value;
		}

		public String getValue() {
			return this.value;
		}

		/**
		 * This is the exact Java identifier, mixed case included, as in ChangeMobile, and it is
		 * what the static getValue matches against.
		 */
		public String getCode() {
			return this.name();
		}

		// Looks up the path for a constant name; returns the input itself when no constant matches.
		public static String getValue(String code) {
			// The match is exact and case-sensitive: getValue("GET_REGIONS") gives
			// /api/Signed/Regions, while getValue("get_regions") comes back unchanged. A null code
			// matches nothing, because equals(null) is false, so null is returned. Each call scans
			// the constants in declaration order until it finds a match.
			String rt = code;
			for (APIURL item: APIURL.values()) {
				if (item.getCode().equals(code)) {
					rt = item.getValue();
					// Enum names are unique, so stopping at the first hit skips nothing.
					break;
				}
			}

			return rt;
		}

		/**
		 * Returns the name rather than the path, so string joining or logging of a constant shows
		 * GET_REGIONS, not its URL.
		 */
		@Override
		public String toString() {
			return this.name();
		}
	}

	/**
	 * Each call reads the property again and falls back to the built-in address when it is unset.
	 * SERVER_HOST keeps the result from class initialization, and that stored value is what getUrl
	 * uses.
	 */
	public static final String getHost() {
		return System.getProperty("hsr.host", "https://www.service-host.example:20455");
	}

	/**
	 * Plain constant strings that this class declares but does not read.
	 */
	public static final String SYSTEM_NOTION_CONTACT_ID = "#$*&_system_notion_contact_id_&*$#";
	public static final String HEALTH_ADVANCE_CONTACT_ID = "#$*&_health_advance_contact_id_&*$#";

	/**
	 * As a compile-time constant, true is inlined into the code that reads it, so changing it
	 * means recompiling those readers.
	 */
	public static final boolean isOnline = true;
	/**
	 * Not final, so any code can reassign it at runtime and every later reader sees the new value.
	 * It is shared static state with no synchronization.
	 */
	public static String CHANNEL_NAME = "platform";
	/**
	 * Declared last, yet it initializes correctly because getHost reads only the system property
	 * and no other field of this class. It is not a compile-time constant, so it is not inlined,
	 * and reading it forces this class to initialize.
	 */
	public static final String SERVER_HOST = getHost();
}
