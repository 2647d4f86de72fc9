/*
 * Declares the server calls the app makes, as a Retrofit 1 interface whose implementation the
 * library builds at runtime. Each method names a path relative to the endpoint the RestAdapter is
 * given. @Query arguments are added to the URL, and a @Body argument is turned into the request
 * body by the adapter's converter. Every method returns void and passes the parsed reply, or a
 * failure, to its trailing Callback, so results arrive asynchronously. The calls cover company and
 * site selection, login and user rights, inspection reports, material outward challans and
 * vehicles, and safety and housekeeping checklists.
 */
package Model;

import Presenter.GetGRNDetails;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Some paths are bound by more than one method. GetChallanNoList and GetChallanNoListSS send the
 * same query, but one parses a list and the other a single GetChallanNoList. MaterialOutwardEntry
 * takes a JSONObject body in one method and a SendBodyVechical body in another.
 * InspectionReportInsert takes either an InspectionReportInsert or a SendInspectionReportInsert.
 * postSafetyNew and postHouseKeeping match in path and types. A change to any of these routes
 * touches every method bound to it.
 */
public interface ApiService {

    /**
     * Takes no arguments and parses a list of CompanyList, each carrying a CoCode and a CoName.
     * getSites takes a company code as its pstrCoCode query.
     */
    @GET("/api/SelectDate/SelectCompany")
    void getCompanyResponse(Callback<List<CompanyList>> response);

    /**
     * The Java argument coCode is sent under the query name pstrCoCode, and each reply element is
     * parsed as a SlectedCompanyList.
     */
    @GET("/api/SelectDate/SelectSite")
    void getSites(
            @Query("pstrCoCode") String coCode,
            Callback<List<SlectedCompanyList>> sitesResponse
    );

    /**
     * The Java argument siteId is sent as pstrSiteCode. The reply elements are AccountingResponse
     * rows whose PKId is a nullable Integer.
     */
    @GET("/api/SelectDate/SelectControl")
    void getAccounting(@Query("pstrSiteCode") String siteId,
                       Callback<List<AccountingResponse>> accoutingResponse
    );

    /**
     * This POST carries no body; company code, site code and key all travel as query parameters.
     * pintPKId is a primitive int, so a caller holding an Integer unboxes it first, and unboxing
     * null throws. The single ConnectionStringResponse in reply holds an auth code, a menu id and
     * a message.
     */
    @POST("/api/SelectDate/SelectDateOk")
    void postCompanyResponse(
            @Query("pstrCoCode") String coCode,
            @Query("pstrSiteCode") String siteCode,
            @Query("pintPKId") int pintPKId,
            Callback<ConnectionStringResponse> connectionStringResponse
    );

    /**
     * Parses a list of the same ConnectionStringResponse type that postCompanyResponse returns
     * singly. Constants declares a String with this query's name, pstrModuleCode, along with
     * AUTHACTION codes of the String type that AuthCode has.
     */
    @GET("/api/SelectDate/GetUserRights")
    void GetUserRights(@Query("pstrModuleCode") String moduleCode,
                       Callback<List<ConnectionStringResponse>> response);

    /**
     * Sends the user code and password as the query parameters pstrUserCode and pstrPassword with
     * no request body, and parses one LoginResponse. Calls on the non-Weekly safety and
     * housekeeping paths below carry a pintShiftNo query, while those on the Weekly paths do not.
     * The non-Weekly close call takes a SendIssueClosedBody, and the Weekly ones take an
     * IssueClosed.
     */
    @POST("/api/LogIn/Login")
    void postUserDetail(@Query("pstrUserCode") String userCode,
                        @Query("pstrPassword") String pwd,
                        Callback<LoginResponse> loginResponse);


    //----get Supplier list_Code_Start----//
    @GET("/api/InspectionReport/GetSupplierList")
    void GetSupplierList(@Query("pdtDate") String date,
                         Callback<List<GetSupplierList>> getSupplierList
    );

    //----get ASN Invoice No list_Code_Start----//
    @GET("/api/InspectionReport/GetASNNoList")
    void GetASNNoList(@Query("pdtDate") String date,
                      @Query("pstrSupplierCode") String supCode,
                      Callback<List<GetASNNoList>> getASNNoList
    );

    //----get Bill Invoice No list_Code_Start----//
    @GET("/api/InspectionReport/GetBillNoList")
    void GetBillNoList(@Query("pdtDate") String date,
                       @Query("pstrSupplierCode") String supCode,
                       Callback<List<GetBillNoList>> getBillNoList
    );

    //----get GRN details----//
    @GET("/api/InspectionReport/GetGRNDetails")
    void GetGRNDetails(@Query("pStrGRNNo") String grnNo,
                       Callback<List<GetGRNDetails>> getGRNDetails
    );

    //----get GRN details for store----//
    @GET("/api/InspectionReport/GetGRNDetails_ForStore")
    void GetGRNDetails_ForStore(@Query("pStrGRNNo") String grnNo,
                                Callback<List<GetGRNDetails>> getGRNDetails
    );

    //----get Part No list----//
    @GET("/api/InspectionReport/GetPartNoList")
    void GetPartNoList(@Query("pstrSupplierCode") String supCode,
                       @Query("pstrBillNo") String billNo,

                       @Query("pintASNNo") int pintASNNo,
                       Callback<List<GetPartNoList>> getPartNoList
    );

    //----insert inspection report----//
    @POST("/api/InspectionReport/InspectionReportInsert")
    void InspectionReportInsert(@Body InspectionReportInsert insReport,
                                Callback<InspectionReportInsert> insertReportList
    );
    //----insert inspection report (V1)----//
    @POST("/api/InspectionReport/InspectionReportInsertV1")
    void InspectionReportInsertV1(@Body InspectionReportInsert insReport,
                                  Callback<InspectionReportInsert> insertReportList
    );

    /**
     * The ASN number goes out as the primitive int pintASNNo, beside string supplier, bill and
     * item codes. The reply is one GetInspectionReport, the same type returned by the GRN lookups
     * and by GetInspectionDetails.
     */
    @GET("/api/InspectionReport/GetInspectionReport")
    void GetInspectionReport(@Query("pstrSupplierCode") String supCode,
                             @Query("pstrBillNo") String billNumber,
                             @Query("pintASNNo") int asnNo,
                             @Query("pstrItemCode") String itemCode,
                             Callback<GetInspectionReport> inspectionList);

    /**
     * This uses the same path as the next method but sends no pstrLotNo.
     */
    @GET("/api/InspectionReport/GetInspectionReportFromGRN")
    void GetInspectionReportFromGRN(@Query("pstrGRNNo") String grnNo,
                                    @Query("pstrSupplierCode") String supCode,
                                    @Query("pstrItemCode") String itemCode,
                                    Callback<GetInspectionReport> inspectionList);

    @GET("/api/InspectionReport/GetInspectionReportFromGRN")
    void GetInspectionReportFromGRNLotno(@Query("pstrGRNNo") String grnNo,
                                         @Query("pstrSupplierCode") String supCode,
                                         @Query("pstrItemCode") String itemCode,
                                         @Query("pstrLotNo") String lotNo,
                                         Callback<GetInspectionReport> inspectionList);

    //----get inspection details----//
    @GET("/api/InspectionReport/GetInspectionDetails")
    void GetInspectionDetails(@Query("pintInspectionId") int pintInspectionId,
                              Callback<GetInspectionReport> inspectionList
    );

    //----get GRN list_Code_Start----//
    @GET("/api/InspectionReport/GetGRNListPendingforQC")
    void GetGRNListPendingforQC(
            Callback<List<GetSupplierList>> getGRNlist
    );






    /*--get Vehicle List----*/
    @GET("/api/MaterialOutward/GetVehicleList")
    void getNewVehicleList(@Query("pdtDate") String date,
                           Callback<List<VehicleNo>> vehicleNo);

    /*--get ChallanNoList----*/
    @GET("/api/MaterialOutward/GetChallanNoList")
    void GetChallanNoList(@Query("pdtDate") String date,
                          @Query("pstrVehicleNo") String vehicleNo,
                          @Query("pintTrnMode") int pintTrnMode,
                          Callback<List<GetChallanNoList>> challanNoList);

    /*--get ChallanNoList----*/
    @GET("/api/MaterialOutward/GetChallanNoList")
    void GetChallanNoListSS(@Query("pdtDate") String date,
                            @Query("pstrVehicleNo") String vehicleNo,
                            @Query("pintTrnMode") int pintTrnMode,
                            Callback<GetChallanNoList> challanNoList);

    /*---post----*/
    @POST("/api/MaterialOutward/MaterialOutwardEntry")
    void postMaterialOutwardEntry(@Query("pstrDeviceId") String DeviceId, @Body JSONObject comments, Callback<ResponseRecordInserted> body);



    /*--get Safety Store List----*/
    @GET("/api/SafetyCheckList/GetStoreList")
    void getGetSafetyStoreList(Callback<List<GetStoreList>> findStoreList);

    /*--get House Keeping Store List----*/
    @GET("/api/HouseKeepingCheckList/GetStoreList")
    void getGetStoreList(Callback<List<GetStoreList>> findStoreList);




    /*--get House Keeping Issue Detail----*/
    @GET("/api/HouseKeepingCheckList/GetHouseKeepingIssueDetail")
    void GetHouseKeepingIssueDet(@Query("pdtTransDate") String pdtTransDate,
                                 @Query("pstrStoreCode") String pstrStoreCode,
                                 @Query("pintShiftNo") int pintShiftNo,
                                 @Query("pstrCategoryCode") String pstrCategoryCode,
                                 @Query("pstrCheckCode") String pstrCheckCode, Callback<DetailedCallBack> Details);


    /*--get Safety Issue Detail----*/
    @GET("/api/SafetyCheckList/GetSafetyIssueDetail")
    void GetSafetyIssueDet(@Query("pdtTransDate") String pdtTransDate,
                           @Query("pstrStoreCode") String pstrStoreCode,
                           @Query("pintShiftNo") int pintShiftNo,
                           @Query("pstrCategoryCode") String pstrCategoryCode,
                           @Query("pstrCheckCode") String pstrCheckCode, Callback<DetailedCallBack> Details);

    /*--get weekly Safety Issue Details----*/
    @GET("/api/SafetyCheckListWeekly/GetSafetyIssueDetails")
    void GetSafetyIssueDetNew(@Query("pstrStoreCode") String pstrStoreCode,
                              @Query("pdtTransDate") String pdtTransDate,
                              @Query("pstrCategoryCode") String pstrCategoryCode,
                              @Query("pstrChecklistCode") String pstrCheckCode, Callback<DetailedCallBack> Details);

    /*--get weekly House Keeping Issue Details----*/
    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingIssueDetails")
    void GetHHouseKeepingIssueDetNew(@Query("pstrStoreCode") String pstrStoreCode,
                                     @Query("pdtTransDate") String pdtTransDate,
                                     @Query("pstrCategoryCode") String pstrCategoryCode,
                                     @Query("pstrChecklistCode") String pstrCheckCode,
                                     Callback<DetailedCallBack> Details);

    /*--get weekly House Keeping Issue Details----*/
    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingIssueDetails")
    void GetHouseKeepingIssueDetNew(@Query("pdtTransDate") String pdtTransDate,
                                    @Query("pstrStoreCode") String pstrStoreCode,
                                    @Query("pstrCategoryCode") String pstrCategoryCode,
                                    @Query("pstrCheckCode") String pstrCheckCode,
                                    Callback<DetailedCallBack> Details);


    /*--post----*/
    @POST("/api/SafetyCheckList/SafetyCheckListNewEntry")
    void postSafety(@Query("pstrStoreCode") String pstrStoreCode,
                    @Query("pintShiftNo") int pintShiftNo,
                    @Query("pstrDeviceId") String DeviceId,
                    @Body SendBodyHouseKeeping pBodyHouse,
                    Callback<SendBodyHouseKeeping> pBodyHouseCallback);
  /*--post----*/
    @POST("/api/HouseKeepingCheckListWeekly/HouseKeepingCheckListNewEntry")
    void postSafetyNew(@Query("pstrStoreCode") String pstrStoreCode,
                       @Query("pstrDeviceId") String DeviceId,
                       @Body SendBodyHouseKeeping pBodyHouse,
                       Callback<SendBodyHouseKeeping> pBodyHouseCallback);
    /*--post----*/
    @POST("/api/SafetyCheckListWeekly/SafetyCheckListNewEntry")
    void postSafteyNewNew(@Query("pstrStoreCode") String pstrStoreCode,
                          @Query("pstrDeviceId") String DeviceId,
                          @Body SendBodyHouseKeeping pBodyHouse,
                          Callback<SendBodyHouseKeeping> pBodyHouseCallback);

    /*--post----*/
    @POST("/api/HouseKeepingCheckListWeekly/HouseKeepingCheckListNewEntry")
    void postHouseKeeping(@Query("pstrStoreCode") String pstrStoreCode,
                          @Query("pstrDeviceId") String DeviceId,
                          @Body SendBodyHouseKeeping pBodyHouse,
                          Callback<SendBodyHouseKeeping> pBodyHouseCallback);

    /*--post----*/
    @POST("/api/SafetyCheckList/CloseSafetyIssue")
    void CloseSafetyIssue(@Query("pdtTransDate") String pdtTransDate,
                          @Query("pstrStoreCode") String pstrStoreCode,
                          @Query("pintShiftNo") int pintShiftNo,
                          @Body SendIssueClosedBody pCloseSafetyIssueList,
                          Callback<SendIssueClosedBody> pCloseSafetyIssueListCallback);


    /*--post----*/
    @POST("/api/SafetyCheckListWeekly/CloseSafetyIssue")
    void CloseSSafetyIssue(@Query("pstrStoreCode") String pstrStoreCode,
                           @Query("pdtTransDate") String pdtTransDate,
                           @Body IssueClosed pCloseSafetyIssueList,
                           Callback<IssueClosed> pCloseSafetyIssueListCallback);
    /*--post----*/
    @POST("/api/HouseKeepingCheckListWeekly/CloseHouseKeepingIssue")
    void CloseHouseKeepingIssue(@Query("pstrStoreCode") String pstrStoreCode,
                                @Query("pdtTransDate") String pdtTransDate,
                                @Body IssueClosed pCloseSafetyIssueList,
                                Callback<IssueClosed> pCloseSafetyIssueListCallback);

    /*--get GetItemDesc List----*/
    @GET("/api/MaterialOutward/GetChallanDT")
    void GetItemDesc(@Query("pintBillId") int pintBillId,
                     @Query("pstrChallanType") String pstrChallanType,
                     Callback<List<ItemDesc>> Details);

    /*---post----*/
    @POST("/api/MaterialOutward/MaterialOutwardEntry")
    void postNewMaterialOutwardEntry(@Query("pstrDeviceId") String DeviceId, @Body SendBodyVechical body, Callback<List<ResponseRecordInserted>> shortListList);


    /*---post----*/
    @POST("/api/InspectionReport/InspectionReportInsert")
    void postInspectionReportInsert(@Body SendInspectionReportInsert body, Callback<List<ResponseRecordInserted>> shortListList);


    /*---post for store----*/
    @POST("/api/InspectionReport/InspectionReportInsert_ForStore")
    void InspectionReportInsert_ForStore(@Body InspectionReportInsert body, Callback<InspectionReportInsert> shortListList);


    /**
     * Both dates are plain strings, so their format is whatever the caller passes. The reply is
     * parsed as a list of ViewRecords.
     */
    @GET("/api/MaterialOutward/MaterialOutwardView")
    void GetMaterialOutwardView(@Query("pdtFromDate") String pdtFromDate, @Query("pdtToDate") String pdtToDate, Callback<List<ViewRecords>> itemDescList);


    /**
     * Takes no filter arguments and parses a list of GetRejectedInspection. The
     * postInspectionReportRejInsert call that follows sends a PostRejection body and also parses
     * its reply as PostRejection.
     */
    @GET("/api/InspectionReport/GetRejectedInspection")
    void GetRejectedInspection(Callback<List<GetRejectedInspection>> insList);
    /*---post----*/
    @POST("/api/InspectionReport/InspectionReportRejInsert")
    void postInspectionReportRejInsert(@Body PostRejection body, Callback<PostRejection> shortListList);

}
