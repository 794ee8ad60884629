/*
 * Computes a slip's tax-inclusive total, tax-exclusive total, total tax, and per-rate-class
 * taxable base and tax from parallel lists of line amounts, line tax kinds and line rate classes,
 * and returns them in a new GetTax instance. calcTax takes one of three paths. A non-taxable slip
 * sums amounts with zero tax. Per-line tax rounds each line before summing. Per-slip tax sums
 * lines per class first and rounds once per class. Amounts go into two rate classes, index 0 for
 * lines whose rate class is 0 and index 1 for all others, each taxed at the matching lk_rit entry.
 * The same class also serves as the plain value holder for these results.
 */
package subroutine;

import java.util.ArrayList;

/**
 *
 * @class_name   : 税額取得
 */
public class GetTax {
    /**
     * Tax-inclusive total as filled by calcTax: outer-tax amounts plus their tax, plus inner-tax
     * and non-taxable amounts.
     */
    private int intax;
    /**
     * Tax-exclusive total as filled by calcTax: inner-tax amounts have their contained tax
     * subtracted, other amounts count as they are.
     */
    private int ottax;
    /**
     * Sum of outer and inner tax over both rate classes; stays 0 in the non-taxable path.
     */
    private int tax;
    /**
     * Holds value of property otsubject1.
     */
    private int otsubject1;

    /**
     * Holds value of property otamount1.
     */
    private int otamount1;

    /**
     * Holds value of property otsubject2.
     */
    private int otsubject2;

    /**
     * Holds value of property otamount2.
     */
    private int otamount2;

    /** Creates a new instance of GetTax */
    public GetTax() {}
    /**
     * Argument order matches the field order; calcTax relies on it when packaging results, so
     * swapping two int parameters would silently misplace values.
     */
    public GetTax(
        int intax,
        int ottax,
        int tax,
        int otsubject1,
        int otamount1,
        int otsubject2,
        int otamount2
    ){
        this.intax = intax;
        this.ottax = ottax;
        this.tax = tax;
        this.otsubject1 = otsubject1;
        this.otamount1 = otamount1;
        this.otsubject2 = otsubject2;
        this.otamount2 = otamount2;
    }

    public int getIntax() {
        return this.intax;
    }

    public void setIntax(int intax) {
        this.intax = intax;
    }

    public int getOttax() {
        return this.ottax;
    }

    public void setOttax(int ottax) {
        this.ottax = ottax;
    }

    public int getTax() {
        return this.tax;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    /**
     * Getter for property otsubject1.
     *
     * @return Value of property otsubject1.
     */
    public int getOtsubject1() {
        return this.otsubject1;
    }

    /**
     * Setter for property otsubject1.
     *
     * @param otsubject1 New value of property otsubject1.
     */
    public void setOtsubject1(int otsubject1) {
        this.otsubject1 = otsubject1;
    }

    /**
     * Getter for property otamount1.
     *
     * @return Value of property otamount1.
     */
    public int getOtamount1() {
        return this.otamount1;
    }

    /**
     * Setter for property otamount1.
     *
     * @param otamount1 New value of property otamount1.
     */
    public void setOtamount1(int otamount1) {
        this.otamount1 = otamount1;
    }

    /**
     * Getter for property otsubject2.
     *
     * @return Value of property otsubject2.
     */
    public int getOtsubject2() {
        return this.otsubject2;
    }

    /**
     * Setter for property otsubject2.
     *
     * @param otsubject2 New value of property otsubject2.
     */
    public void setOtsubject2(int otsubject2) {
        this.otsubject2 = otsubject2;
    }

    /**
     * Getter for property otamount2.
     *
     * @return Value of property otamount2.
     */
    public int getOtamount2() {
        return this.otamount2;
    }

    /**
     * Setter for property otamount2.
     *
     * @param otamount2 New value of property otamount2.
     */
    public void setOtamount2(int otamount2) {
        this.otamount2 = otamount2;
    }

/** ---------------------------------------------------------------

    ** 引数の説明 **

    lk_rit      : 消費税率  [0]税率区分0 [1]税率区分0以外
    lk_zeikbn   : 税区分 (1:非課税)
    lk_zeitmg   : 税転嫁 (0:明細計 1:伝票計)
    lk_tkzeirnd : 端数処理 (0:切捨て 1:四捨五入 2:切り上げ)
    lk_kingak   : 明細ごとの金額
    lk_shzeikbn : 明細ごとの税区分 (0:外税 1:内税 2:非課税)
    lk_shzeiritkbn: 明細ごとの税率区分 ⇒ sv_kingak数分

    ** 戻り値の説明 **

    税込金額・税抜金額・税額と、税率区分ごとの対象額・税額
--------------------------------------------------------------- */
    public GetTax calcTax(
        int[]               lk_rit,
        int                 lk_zeikbn,
        int                 lk_zeitmg,
        int                 lk_tkzeirnd,
        ArrayList<Integer>  lk_kingak,
		ArrayList<Integer>  lk_shzeikbn,
		ArrayList<Integer>  lk_shzeiritkbn
    ){
        // Supplies the three rounding methods; each is called with 0 as its second argument, and
        // its result is cast to int before being added.
        CalcRtn calcRtn = new CalcRtn();

        /////////////////////////////////////////////////////////////
        //
        // self
        //
        GetTax    gtTax       = null;

        // Scalar accumulators for the seven result values; all start at 0, so the final fallback
        // return yields zeros.
        int       wk_intax     = 0;
        int       wk_ottax     = 0;
        int       wk_tax       = 0;
        int       wk_otsubject1    = 0;
        int       wk_otamount1    = 0;
        int       wk_otsubject2    = 0;
        int       wk_otamount2    = 0;
        // Per-rate-class work arrays, index 0 for rate class 0 and index 1 for any other class:
        // the kin arrays hold outer, inner and non-taxable amounts, the tax arrays the matching
        // tax.
        int[]     wk_kinot    = new int[2];
        int[]     wk_kinin    = new int[2];
        int[]     wk_kinno    = new int[2];
        int[]     wk_taxot    = new int[2];
        int[]     wk_taxin    = new int[2];
        int[]     wk_taxno    = new int[2];


        /////////////////////////////////////////////////////////////
        //
        // アルゴリズム共通
        //
        int[]               sv_rit    = lk_rit;
        // The sv_ names alias the arguments without copying the lists, and none of them is
        // modified here.
        int                 sv_taxkbn = lk_zeikbn;
        int                 sv_taxtmg = lk_zeitmg;
        int                 sv_taxrnd = lk_tkzeirnd;
        ArrayList<Integer>  sv_kingak = lk_kingak;
		ArrayList<Integer>  sv_shzeikbn = lk_shzeikbn;
		ArrayList<Integer>  sv_shzeiritkbn = lk_shzeiritkbn;


        /////////////////////////////////////////////////////////////
        //
        // 戻り値の取得
        //
        if( sv_taxkbn == 1 ){                   // tax:非課税

            /////////////////////////////////////////////////////////
            //
            // 外税金額 : 非課税
            //
            for( int i = 0; i < 2; i += 1 ){
                wk_kinot[i] = 0;
                wk_kinin[i] = 0;
                wk_kinno[i] = 0;
                wk_taxot[i] = 0;
                wk_taxin[i] = 0;
                wk_taxno[i] = 0;
            }
            // Every line counts toward both totals whatever its own tax kind or rate class, so
            // amounts 500 and 300 give 800 inclusive, 800 exclusive and 0 tax; the rate and
            // rounding arguments are not read in this path.
            for( int i = 0; i < sv_kingak.size(); i += 1 ){
                wk_kinot[0]  += sv_kingak.get(i);     // 非課税の場合は外税区分は0
                wk_taxot[0]   = 0;
                wk_intax      += sv_kingak.get(i);    // 非課税の場合は外税区分は0、内税区分は1
                wk_ottax      += sv_kingak.get(i);    // 非課税の場合は外税区分は0、内税区分は1
            }
            // The per-class bases and taxes are reported as 0 in this path, not as the summed
            // amount.
            wk_tax       = 0;
            wk_otsubject1    = 0;
            wk_otamount1    = 0;
            wk_otsubject2    = 0;
            wk_otamount2    = 0;
            //  金額
            gtTax = new GetTax(wk_intax, wk_ottax, wk_tax, wk_otsubject1, wk_otamount1, wk_otsubject2, wk_otamount2);

            return gtTax;

        }
        else if( sv_taxtmg == 0 ){              // 明細計

            //
            // 税計算
            //
            for( int i = 0; i < 2; i += 1 ){
                wk_kinot[i] = 0;
                wk_kinin[i] = 0;
                wk_kinno[i] = 0;
                wk_taxot[i] = 0;
                wk_taxin[i] = 0;
                wk_taxno[i] = 0;
            }
	        int ix = 0;
            // lk_shzeikbn and lk_shzeiritkbn must have at least as many entries as lk_kingak, and
            // no entry may be null, since each one is unboxed.
            for( int i = 0; i < sv_kingak.size(); i += 1 ){

                //  税率区分から集計先を決める。
                if( sv_shzeiritkbn.get(i) == 0 ){
					ix = 0; // [0]税率区分0
				}else{
					ix = 1; // [1]税率区分0以外
				}
                // Lines whose tax kind is not 0, 1 or 2 match no case and are left out of every
                // total.
                switch( sv_shzeikbn.get(i) ){
                    case 0:                         // 外税
						// If the rounding code is not 0, 1 or 2, no tax is added for the line but
						// its amount is still counted below.
						switch (sv_taxrnd) {
							case 0: // 切捨て
								// Amount times rate is an int product, and here it is also divided
								// by the int 100, so the fraction is truncated before roundDown;
								// for example 1234 at rate 8 gives 9872 / 100 = 98. A product
								// above Integer.MAX_VALUE wraps before the division.
								wk_taxot[ix] += (int) calcRtn.roundDown((sv_kingak.get(i) * sv_rit[ix] / 100),0);
								break;
							case 1: // 四捨五入
								// Dividing by 100.0 keeps the fraction for round45, so 1234 at
								// rate 8 passes 98.72.
								wk_taxot[ix] += (int) calcRtn.round45(sv_kingak.get(i) * sv_rit[ix] / 100.0,0);
								break;
							case 2: // 切り上げ
								wk_taxot[ix] += (int) calcRtn.roundUp(sv_kingak.get(i) * sv_rit[ix] / 100.0,0);
								break;
						}
						// The amount is added whatever the rounding mode, keeping outer amounts
						// and their tax apart until the totals loop combines them.
						wk_kinot[ix] += sv_kingak.get(i);          					 // 外税金額
                        break;
                    case 1:                         // 内税
						switch (sv_taxrnd) {
							case 0: // 切捨て
								// Inner-tax lines already contain the tax, so it is extracted as
								// amount × rate / (100 + rate); 1100 at rate 10 gives 100, and
								// 1000 at rate 8 gives 8000 / 108, truncated to 74 by integer
								// division.
								wk_taxin[ix] += (int) calcRtn.roundDown((sv_kingak.get(i) * sv_rit[ix] / (100 + sv_rit[ix])),0);
								break;
							case 1: // 四捨五入
								// With a double divisor, 1000 at rate 8 passes about 74.07 to the
								// rounding method.
								wk_taxin[ix] += (int) calcRtn.round45(sv_kingak.get(i) * sv_rit[ix] / (100.0 + sv_rit[ix]),0);
								break;
							case 2: // 切り上げ
								wk_taxin[ix] += (int) calcRtn.roundUp(sv_kingak.get(i) * sv_rit[ix] / (100.0 + sv_rit[ix]),0);
								break;
						}
						wk_kinin[ix] += sv_kingak.get(i);          					 // 内税金額
                        break;
                    case 2:                         // 非課税
						// Non-taxable lines contribute only to amounts; wk_taxno is set to 0
						// rather than accumulated.
						wk_kinno[ix]  += sv_kingak.get(i);
                        wk_taxno[ix]   = 0;
                        break;
                }
            }
            // For each class, inclusive = outer amount + outer tax + inner amount + non-taxable
            // amount, and exclusive = outer amount + inner amount − inner tax + non-taxable amount.
            // For example, outer 1000 and inner 1100 at
            // rate 10 give 2200 inclusive, 2000 exclusive and 200 tax.
            for( int i = 0; i < 2; i += 1 ){
                wk_intax      += ( wk_kinot[i] + wk_taxot[i] ) + wk_kinin[i] + wk_kinno[i];
                wk_ottax      += wk_kinot[i] + ( wk_kinin[i] - wk_taxin[i] ) + wk_kinno[i];
				// Class 0 fills the first subject/amount pair and class 1 the second; each class
				// is visited once, so += here acts as plain assignment from zero.
				if( i == 0 ){ /* 税率区分0 */
					wk_otsubject1   += wk_kinot[i] + ( wk_kinin[i] - wk_taxin[i] ) + wk_kinno[i];
					wk_otamount1   += wk_taxot[i] + wk_taxin[i];
				}else{        /* 税率区分0以外 */
					wk_otsubject2   += wk_kinot[i] + ( wk_kinin[i] - wk_taxin[i] ) + wk_kinno[i];
					wk_otamount2   += wk_taxot[i] + wk_taxin[i];
				}
				wk_tax       += wk_taxot[i] + wk_taxin[i];
            }
            //  金額
			gtTax = new GetTax(wk_intax, wk_ottax, wk_tax, wk_otsubject1, wk_otamount1, wk_otsubject2, wk_otamount2);

            return gtTax;

        }
        else if( sv_taxtmg == 1 ){              // 伝票計

            // Per-slip mode differs from per-line mode only in when rounding happens: amounts are
            // summed per class first, then each class total is taxed and rounded once.
            for( int i = 0; i < 2; i += 1 ){
                wk_kinot[i] = 0;
                wk_kinin[i] = 0;
                wk_kinno[i] = 0;
                wk_taxot[i] = 0;
                wk_taxin[i] = 0;
                wk_taxno[i] = 0;
            }
	        int ix = 0;
            // Same bucketing by rate class and tax kind as the per-line path, but no tax is
            // computed inside this loop.
            for( int i = 0; i < sv_kingak.size(); i += 1 ){
                //  税率区分から集計先を決める。
                if( sv_shzeiritkbn.get(i) == 0 ){
					ix = 0; // [0]税率区分0
				}else{
					ix = 1; // [1]税率区分0以外
				}
                switch( sv_shzeikbn.get(i) ){
                    case 0:                         // 外税
						wk_kinot[ix] += sv_kingak.get(i);
	                    break;
                    case 1:                         // 内税
						wk_kinin[ix] += sv_kingak.get(i);
    	                break;
                    case 2:                         // 非課税
						wk_kinno[ix] += sv_kingak.get(i);
	                    break;
                }
            }

            //
            // 税計算
            //
            for( int i = 0; i < 2; i += 1 ){
				// Both sv_rit entries are read here even if no line uses a class, so lk_rit needs
				// at least two entries in this path with rounding 0, 1 or 2, whereas the per-line
				// path reads index 1 only for a line of another rate class.
				switch (sv_taxrnd) {
					case 0: // 切捨て
						// Taxing the class total can differ from summing line taxes: two outer
						// lines of 110 at rate 8 give 8 + 8 = 16 per line, but 220 × 8 / 100 = 17
						// here.
						wk_taxot[i] = (int) calcRtn.roundDown((wk_kinot[i] * sv_rit[i] / 100),0);
						wk_taxin[i] = (int) calcRtn.roundDown((wk_kinin[i] * sv_rit[i] / (100 + sv_rit[i])),0);
						wk_taxno[i] = 0;
						break;
					case 1: // 四捨五入
						wk_taxot[i] = (int) calcRtn.round45(wk_kinot[i] * sv_rit[i] / 100.0,0);
						wk_taxin[i] = (int) calcRtn.round45(wk_kinin[i] * sv_rit[i] / (100.0 + sv_rit[i]),0);
						wk_taxno[i] = 0;
						break;
					case 2: // 切り上げ
						wk_taxot[i] = (int) calcRtn.roundUp(wk_kinot[i] * sv_rit[i] / 100.0,0);
						wk_taxin[i] = (int) calcRtn.roundUp(wk_kinin[i] * sv_rit[i] / (100.0 + sv_rit[i]),0);
						wk_taxno[i] = 0;
						break;
				}
                wk_intax      += ( wk_kinot[i] + wk_taxot[i] ) + wk_kinin[i] + wk_kinno[i];
                wk_ottax      += wk_kinot[i] + ( wk_kinin[i] - wk_taxin[i] ) + wk_kinno[i];
				if( i == 0 ){ /* 税率区分0 */
					wk_otsubject1   += wk_kinot[i] + ( wk_kinin[i] - wk_taxin[i] ) + wk_kinno[i];
					wk_otamount1   += wk_taxot[i] + wk_taxin[i];
				}else{        /* 税率区分0以外 */
					wk_otsubject2   += wk_kinot[i] + ( wk_kinin[i] - wk_taxin[i] ) + wk_kinno[i];
					wk_otamount2   += wk_taxot[i] + wk_taxin[i];
				}
				// wk_taxno is 0 in every case of the switch above, so the total tax equals outer
				// plus inner tax.
				wk_tax += wk_taxot[i] + wk_taxin[i] + wk_taxno[i] ;
            }

            //
            // 金額
            //
			gtTax = new GetTax(wk_intax, wk_ottax, wk_tax, wk_otsubject1, wk_otamount1, wk_otsubject2, wk_otamount2);

            return gtTax;
        }

		// Reached only when the slip is taxable and the tax-timing code is neither 0 nor 1; every
		// result is then 0.
		gtTax = new GetTax(wk_intax, wk_ottax, wk_tax, wk_otsubject1, wk_otamount1, wk_otsubject2, wk_otamount2);
        return gtTax;

    }

}
